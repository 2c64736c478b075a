package com.dj.lic;

import java.util.Base64;

/**
 * 服务器授权文本的解码类，还原Config中KEY用的base64编码和偏移
 * <p>Title: EncUtil</p>
 */
class EncUtil {
	/**
	 * 对授权文本进行base64解码（MIME方式，跳过换行），并把每个字节加回偏移Config.OFFSET
	 * @param data 授权文本
	 * @return 解码后的字节
	 */
	protected byte[] decData(String data){
		byte[] b = Base64.getMimeDecoder().decode(data);
		for(int i = 0;i<b.length;i++){
			// Byte addition wraps modulo 256; the array is changed in place.
			b[i] += Config.OFFSET;
		}
		return b;
	}
}
