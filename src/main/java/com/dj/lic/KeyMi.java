package com.dj.lic;

import java.util.Random;

/**
 * 字符串随机混淆，加密解密
 * <p>Title: KeyMi</p>
 */
class KeyMi {
	/**
	 * 加密后的密文长度 = 原文长度+num 
	 */
	private static int num = Config.KEYINFO_NUM;
	/**
	 * 加密表
	 */
	private static  String key = Config.KEY_KEYINFO;
	/**
	 * 随机数工具
	 */
	private static Random rand = new Random();
	/**
	 * 加密。随机生成num位加密字符，拼接到字符创最前方
	 * @param str 要加密的原文
	 * @return  加密后的密文
	 */
	protected static String jia(String str){
		StringBuffer buf = new StringBuffer();
		int position;
        for (int i = 0; i < num; i++) {
            // The prefix is num random characters from the table and carries no information, so
            // the output is always num characters longer than str.
            position = rand.nextInt(key.length());
            buf.append(key.charAt(position));
        }
        buf.append(str);
        return buf.toString();
	}
	/**
	 * 解密。对字符串的前num位进行剔除
	 * @param str 密文
	 * @return 原文
	 */
	protected static String jie(String str){
		StringBuffer buf = new StringBuffer();
		buf.append(str);
		// Drops exactly num leading characters whatever they are. StringBuffer.delete clamps to
		// the length, so input shorter than num gives an empty string.
		buf.delete(0, num);
		return buf.toString();
	}
	/**
	 * 测试函数
	 * @param args
	 */
	protected static void main(String[] args) {
		//测试原文
		String str = "1bGhONnTZiEJyFZduL1dXwZ8";
		System.out.println(str.length());
		String encoded = jia(str);
		String decoded = jie(encoded);
		System.out.println(encoded);
		System.out.println(decoded);
		System.out.println(rand.nextInt(37));
	}

}
