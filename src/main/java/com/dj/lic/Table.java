/*
 * Scrambles and restores identifiers by moving each character along the 37-character
 * Config.KEY_TABLE alphabet, wrapping at its end. jia and jie are the pair used for table and
 * column names and need a non-empty string. jia0 and jie0 shift every character by the string
 * length. Each pair restores only characters found in that alphabet.
 */
package com.dj.lic;

/**
 * 表格的加密还原函数
 * <p>Title: Table</p>
 */
class Table {
	   /**
	    * 加密的混淆表
	    */
	   private static  String key = Config.KEY_TABLE;
	   
	   /**
	    * 根据offset位偏移 加密
	    * @param str
	    * @return
	    */
	   protected static String jia0(String str){
		    int leng = str.length();
			StringBuffer buf = new StringBuffer();
	        char c;
	        int position;
	        for (int i = 0; i < leng; i++) {
	            c = str.charAt(i);
	            position = (key.indexOf(c)  + leng + key.length()) % key.length();
	            buf.append(key.charAt(position));
	        }
	        return buf.toString();
	   }
		
		/**
		 * 根据offset位偏移 解密
		 * @param str
		 * @return
		 */
		protected static String jie0(String str){
			int leng = str.length();
			StringBuffer buf = new StringBuffer();
	        char c;
	        int position;
	        for (int i = 0; i < leng; i++) {
	            c = str.charAt(i);
	            // Subtracts the shift jia0 added, which works because output length equals input
	            // length. Adding key.length() keeps the value non-negative while the string is
	            // shorter than the table.
	            position = (key.indexOf(c) - leng + key.length()) % key.length();
	            buf.append(key.charAt(position));
	        }
	        return buf.toString();
		}
	   
	   /**
	    * 根据字符串情况 加解密偏移量  进行加密
	    * @param str
	    * @return
	    */
	   protected  static String jia(String str){
		   int leng = str.length();
			StringBuffer buf = new StringBuffer();
	        char c;
	        char last = str.charAt(leng - 1);
	        int position,outsize;
	        int index_last;
	        // The last character moves by the length, and the others by the length plus the last
	        // character's index minus 18. For ip, p at 19 gives a shift of 3, so i at 15 becomes 0
	        // at 18, and p becomes s at 21.
	        outsize = leng + key.indexOf(last) - key.length()/2;
	        for (int i = 0; i < leng - 1; i++) {
	            c = str.charAt(i);
	            position = (key.indexOf(c) + outsize + 2*key.length() ) % key.length();
	            buf.append(key.charAt(position));
	        }
	        index_last = (key.indexOf(last) + leng + 2*key.length()) % key.length();
	        buf.append(key.charAt(index_last));
	        return buf.toString();
	   }
	   /**
	    * 根据字符串情况 加解密偏移量  进行解密
	    * @param str
	    * @return
	    */
	   protected  static String jie(String str){
			int leng = str.length();
		    StringBuffer buf = new StringBuffer();
	        char c,last;
	        last = str.charAt(leng - 1);
	        int position,outsize;
	        int index_last;
	        // The last character is restored first because its original index fixes the shift for
	        // the rest; adding 2*key.length() keeps the sum positive before %.
	        index_last = (key.indexOf(last) - leng+ 2*key.length()) % key.length();
	        last = key.charAt(index_last);
	        outsize = leng + key.indexOf(last) - key.length()/2;
	        for (int i = 0; i < leng - 1; i++) {
	            c = str.charAt(i);
	            position = (key.indexOf(c) - outsize + 2*key.length()) % key.length();
	            buf.append(key.charAt(position));
	        }
	        buf.append(last);
	        return buf.toString();
	   }
	   
	   protected static void  main(String[] args) {
	        String str = "mng_parent";
	        String encoded = jia(str);
	        String decoded = jie(encoded);
	        System.out.println("加密后是：" + encoded);
	        System.out.println("解密后是：" + decoded);   
	        System.out.println(key.length());
	        String test = "vpmwd";
	        System.out.println(test+"解密后是："+jie(test));
	        System.out.println(20407);
	   }
}
