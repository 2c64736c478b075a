package com.dj.lic;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;
import java.util.TimeZone;

/**
 * 
 * 时间戳和时间的加密、解密
 * <p>时间戳类型有日期、完整到秒的日期时间
 * <p>要得到完整时间戳要加上机器时间戳所以不能存储自定义的时间戳
 * <p>要自我还原（时间戳与目标时间的方向转换）所以不能是固定的时间戳差额
 * 
 * 
 */
class TimeMi {
	/**
	 * Shared by jiaD and jia, so the random multiplier added to each encoded value differs from
	 * call to call.
	 */
	private static Random rand = new Random();
	
	/**
	 * Stays null if parsing fails; callers must allow for that.
	 */
	protected static Date MAX_DATE = null;
	static {
		try {
			MAX_DATE = DateUtil.toDate("2080-03-28 03:35:09");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 加密一个日期(add the year before 2006-1-1)<br>
	 * Date to DateInt
	 * @param d
	 * @return 返回加密后时间戳(线程安全的)
	 */
	protected static int jiaD(Date d){
		// The random term is a multiple of 238609291, so jieInt and the modulo in jieD recover
		// this base value unchanged.
		int ret=jiaIntD(d);
		//设置随机加密密码
		ret+=rand.nextInt(8)*238609291;
		
		return ret;
	}
	/**
	 * 加密一个日期(add the year before 2006-1-1)不带加密随机数<br>
	 * Date to DateInt without encryKey
	 * @param d
	 * @return 返回加密后不带加密随机数的时间戳
	 */
	protected static int jiaIntD(Date d){
		Calendar cal = Calendar.getInstance();
	    // Removing the raw zone offset here is undone by adding it back in jieD and jie, so a
	    // round trip keeps local time. The raw offset leaves daylight saving out.
	    cal.setTimeInMillis(d.getTime()-TimeZone.getDefault().getRawOffset());
	    
	    int year=cal.get(Calendar.YEAR);
	    int month=(cal.get(Calendar.MONTH));
	    int day=cal.get(Calendar.DAY_OF_MONTH);
	    //(year-2006)保证从0开始，和数组开始位一致
	    int ret=(year-2006)*372+month*31+day;
	    return ret;
	}
	/**
	 * 解密int得到随机数，校验用<br>
	 * decryKeyInt to randomInt
	 * @param i
	 * @return
	 */
	protected static int jieInt(int i){
		// Drops the random multiple added by jiaD or jia. The largest stored value is 7*238609291
		// plus the base value, which still fits in an int.
		return i%238609291;
	}
	/**
	 * 校验时间戳有效性，对比随机数和时间因素，确认无时间修改
	 * chk from  DateInt
	 * @param i
	 * @return 0为校验成功，其他失败
	 */
	protected static int chkShort(int i){
		Date now=new Date();
		int n=jiaD(now);//from date now
		// Gives zero only when i equals today's date value without the random term.
		return i-jieInt(n);
	}
	/**
	 * 解密日期(add the year before 2006-1-1)<br>
	 * DateInt to Date
	 * @param i
	 * @return
	 */
	protected static Date jieD(int i) {
		// A negative input stays negative after the modulo and decodes to a year before 2006.
		i=i%238609291;
		int year=i/372+2006;//+2099*372<238609291
		//+2006保证从2006开始，和数组开始位一致
		int yYear=i%372;//yYear=[0,371]
		int month=yYear/31+1;//month=[1,12]
		int yMonth=yYear%31;//yMonth=[0,30]
		//+1保证month正常
		int day=yMonth;//day=[0,30]，为0时按宽松解析落到上月最后一天
		
		StringBuffer buf= new StringBuffer();
	    buf.append(year).append("-").append(month).append("-").append(day);
	    String dateStr=buf.toString();
	    
	    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");// 设置日期格式
		Date date = null;
		try {
			date= df.parse(dateStr);
			// Adds back the offset removed in jiaIntD so the decoded date matches the local date
			// that was encoded.
			date=new Date(date.getTime()+TimeZone.getDefault().getRawOffset());
		} catch (Exception ex) {
			// ParseException
			// 格式错误
			System.out.println(ex.getMessage());
			// Returns null when parsing fails, and the jieStr methods then pass null to format.
			return null;
		}

		return date;
	}
	/**
	 * 加密一个日期对象不带加密随机数<br>
	 * Date to DateInt
	 * @param d
	 * @return 返回加密后不带加密随机数的时间戳(线程安全的)
	 */
	protected static int jiaInt(Date d){
		Calendar cal = Calendar.getInstance();
	    cal.setTimeInMillis(d.getTime()-TimeZone.getDefault().getRawOffset());
	    
	    int year=cal.get(Calendar.YEAR);
	    int month=(cal.get(Calendar.MONTH))+1;//+1保证month从1开始
	    int day=cal.get(Calendar.DAY_OF_MONTH);
	    int hour=cal.get(Calendar.HOUR_OF_DAY);
	    int minute=cal.get(Calendar.MINUTE);
	    int secound=cal.get(Calendar.SECOND);
	    // The radices nest as 3214080 = 12*267840, 267840 = 31*8640, 8640 = 24*360 and 360 = 60*6.
	    // Seconds are kept in 10-second steps, so 2006-01-01 00:00:25 encodes to 2. With the
	    // 238609291 modulus, about 74 years fit before values wrap.
	    int ret=(year-2006)*3214080+(month-1)*267840+(day-1)*8640+hour*360+minute*6+secound/10;
	    //secound/10 保证秒限制在10(准确性)
	    return ret;
	}
	/**
	 * 加密一个日期对象<br>
	 * Date to DateInt
	 * @param d
	 * @return 返回加密后时间戳(线程安全的)
	 */
	protected static int jia(Date d){
		int ret=jiaInt(d);
		//设置随机加密密码
		ret+=rand.nextInt(8)*238609291;
		
		return ret;
	}
	/**
	 * 解密日期对象不带加密随机数<br>
	 * DateInt to Date 
	 * @param i
	 * @return 返回解密后显示时间()
	 */
	protected static String jieStr(int i) {
		// Uses the date-time layout, so the argument must come from jia or jiaInt, not from jiaD.
		Date ud=jie(i);
		SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日   HH:mm:ss");// 设置显示格式
		return df.format(ud);
	}
	/**
	 * 解密日期对象不带加密随机数<br>
	 * DateInt to Date 
	 * @param i
	 * @return 返回解密后显示时间()
	 */
	protected static String jieStr(int i,String type) {
		Date ud=jie(i);
		SimpleDateFormat df = new SimpleDateFormat(type);// 设置显示格式
		return df.format(ud);
	}
	/**
	 * 解密日期对象不带加密随机数<br>
	 * DateInt to Date 
	 * @param i
	 * @return 返回解密后显示时间()
	 */
	protected static String jieStrD(int i,String type) {
		// Uses the date-only layout, so the argument must come from jiaD or jiaIntD.
		Date ud=jieD(i);
		SimpleDateFormat df = new SimpleDateFormat(type);// 设置显示格式
		return df.format(ud);
	}
	/**
	 * 解密日期对象不带加密随机数<br>
	 * DateInt to Date 
	 * @param i
	 * @return 返回解密后日期4月在Calendar为3
	 */
	protected static Date jie(int i){
		i=i%238609291;
		int year=i/3214080+2006;
		int yYear=i%3214080;//yYear=[0,3214079]
		//+2006保证从2006开始，和数组开始位一致
		int month=yYear/267840+1;//month=[1,12]
		int yMonth=yYear%267840;//yMonth=[0,267839]
		int day=yMonth/8640+1;//day=[1,31]
		int yDay=yMonth%8640;//yDay=[0,8639]
		int hour=yDay/360;//hour=[0,23]
		int yHour=yDay%360;//yHour=[0,359]
		int minute=yHour/6;//minute=[0,59]
		int yMinute=yHour%6;//yMinute=[0,5]
		// Decoded seconds are always a multiple of 10. The seconds lost in jiaInt are not
		// recovered.
		int secound=yMinute*10;//secound=[0,50]
		
		StringBuffer buf= new StringBuffer();
	    buf.append(year).append("-").append(month).append("-").append(day)
	    .append(" ").append(hour).append(":").append(minute).append(":")
	    .append(secound);
	    String dateStr=buf.toString();
	    
	    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 设置日期格式
		Date date = null;
		try {
			date= df.parse(dateStr);
			date=new Date(date.getTime()+TimeZone.getDefault().getRawOffset());
		} catch (Exception ex) {
			// ParseException
			// 格式错误
			System.out.println(ex.getMessage());
			return null;
		}

		return date;
	}
	
	protected static void main(String args[]) throws Exception{
	  int test=1193033064;
	  String str=DateUtil.dateStr(jieD(test),"yyyy-MM-dd HH:mm:ss");
	  System.out.println("时间"+str);
	  int test2=976401502;
	  String str2=DateUtil.dateStr(jie(test2),"yyyy-MM-dd HH:mm:ss");
	  System.out.println(str2);
	  
	  String tstr="2013-10-16";
	  java.util.Date d=DateUtil.toDate(tstr,"yyyy-MM-dd");
	  int a=jiaD(d);
	  System.out.println("加密后："+a);
	  
	  int ed=25013484;
	  int cr=260425975;
	  java.util.Date e=jieD(ed);
	  java.util.Date c=jie(cr);
	  str2=DateUtil.dateStr(e,"yyyy-MM-dd HH:mm:ss");
	  System.out.println(str2);
	  str2=DateUtil.dateStr(c,"yyyy-MM-dd HH:mm:ss");
	  System.out.println(str2);
	  int diff=DateUtil.dayDiff(e, c);
	  System.out.println(diff);
	}
}
