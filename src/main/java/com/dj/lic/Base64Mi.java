/*
 * Reversibly scrambles strings for storage. jia turns the text into bytes in Config.ENCODING,
 * shifts every byte down by Config.OFFSET and Base64-encodes the result. jie undoes those steps in
 * reverse order with the same charset and offset, so both must use the same two settings.
 */
package com.dj.lic;

import java.io.UnsupportedEncodingException;
import java.util.Base64;

/**
 * 对字符串进行base64编码和解码，加密解密
 * <p>Title: Base64Mi</p>
 */
class Base64Mi {
	/**
	 * 利用JDK提供的java.util.Base64对字符串进行base64编码
	 */
	private static Base64.Encoder encoder = Base64.getEncoder();
    /**
     * 利用JDK提供的java.util.Base64对字符串进行base64解码（MIME方式，跳过换行）
     */
    private static Base64.Decoder decoder = Base64.getMimeDecoder();
    /**
     * base64包编解码依赖的内部编码方式，默认为gb2312
     */
    private static String encoding = Config.ENCODING;
    /**
     * 对字符串进行一加密的偏移位数，默认为43
     */
    private static int offset = Config.OFFSET;
    /**
     * 调用JDK提供的java.util.Base64对字符串进行base64编码。参数为原文，返回加密后的密文
     * @param str
     * @return
     */
    protected  static String jia(String str){
    	byte[] b = null;
    	try {
			b= str.getBytes(encoding);
			for(int i = 0;i<b.length;i++){
				// Byte arithmetic wraps, so the shift can always be undone: 65 minus 43 is 22 and
				// jie adds 43 back to get 65, while 10 minus 43 wraps to -33 and also returns to
				// 10.
				b[i] -= offset;
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return encoder.encodeToString(b);
    }
    /**
     * 调用JDK提供的java.util.Base64对字符串进行base64解码。参数为密文，返回原文
     * @param str
     * @return
     * @throws Exception
     */
    protected  static  String jie(String str) throws Exception{
    	byte[] b = decoder.decode(str);
    	for(int i = 0;i<b.length;i++){
			b[i] += offset;
		}
		return new String(b,encoding);
    }
    /**
     * 测试方法。
     * @param args
     * @throws Exception
     */
    protected static void  main(String[] args) throws Exception{
    	//测试数据
    	String yuan = "192.168.1.37";
    	String encoded = jia(yuan);
    	//将加密后的密文打印到控制台
    	System.out.println("base64:\n"+encoded);
    	//将解密后的原文打印到控制台
    	System.out.println("直解："+jie(encoded));
    }

}
