package com.dj.lic;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具类，日期与字符串的转换、日期相差天数
 * <p>Title: DateUtil</p>
 */
class DateUtil {
	/**
	 * 按默认格式yyyy-MM-dd HH:mm:ss将字符串转换为日期
	 * @param str 日期字符串
	 * @return
	 * @throws ParseException
	 */
	protected static Date toDate(String str) throws ParseException{
		return toDate(str, "yyyy-MM-dd HH:mm:ss");
	}
	/**
	 * 按给定格式将字符串转换为日期
	 * @param str 日期字符串
	 * @param format 日期格式
	 * @return
	 * @throws ParseException
	 */
	protected static Date toDate(String str,String format) throws ParseException{
		// A fresh formatter per call, since SimpleDateFormat is not thread-safe.
		return new SimpleDateFormat(format).parse(str);
	}
	/**
	 * 按给定格式将日期转换为字符串
	 * @param d 日期
	 * @param format 日期格式
	 * @return
	 */
	protected static String dateStr(Date d,String format){
		return new SimpleDateFormat(format).format(d);
	}
	/**
	 * 计算两个日期相差的整天数（第一个日期减第二个日期）
	 * @param d1
	 * @param d2
	 * @return
	 */
	protected static int dayDiff(Date d1,Date d2){
		// Division truncates toward zero, so 36 hours gives 1 and minus 36 hours gives -1; partial
		// days never count.
		return (int)((d1.getTime() - d2.getTime()) / (24L * 60 * 60 * 1000));
	}
}
