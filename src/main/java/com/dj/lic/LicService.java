/*
 * Public entry point: licOper first checks the date window of the supplied licence text. Flags 1
 * and 2 look up a licence and report the count and token. Flag 3 compares the client's counter
 * with the server's and either returns the server state for resynchronisation or inserts a licence
 * row. The method is synchronized, so on one instance a count read and the insert based on it are
 * not interleaved with another call.
 */
package com.dj.lic;

import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Date;

/**
 * webservice接口类
 */
public class LicService {
	/**
	 * 服务请求的接口函数
	 * @param licNO 授权的序列号
	 * @param newCount当前客户端的 计数器
	 * @param ip 客户ip
	 * @param user 客户用户名
	 * @param mac 客户mac
	 * @param flag 查询标识	1：查询；2、新增；3、校验并新增
	 * @param lic 活体文件转换的二进制String文本
	 * @param token 请求计数器的错落有致token
	 * @param conn 数据库连接
	 * @param licText 校验的是否是合格lic文本
	 * @return
	 * @throws SQLException
	 */
	public synchronized String licOper(String licNO, String newCount, String ip, String user,
			String mac, String flag, String lic, String token, Connection conn, String licText) throws SQLException {
		String res = "";
		String licStr = "";
		LicServcieUtil LicServiceU = new LicServcieUtil();
		ReturnInfo returnInfo = new ReturnInfo();
		if(licNO != null){
			// Spaces are turned back into +, which form or URL decoding turns into spaces in
			// Base64 text.
			licNO = licNO.replaceAll(" ", "+");
		}
		if(token != null){
			token = token.replaceAll(" ", "+");
		}
		if(lic != null){
			lic = lic.replaceAll(" ", "+");
		}
		EncUtil util = new EncUtil();
		byte [] licDec = util.decData(licText);
        try {
        	licStr = new String(licDec,"gbk");
        	String check = LicServiceU.checkLicText(licStr);
        	// Processing continues only when checkLicText returns the empty string; any other
        	// value is already a formatted error reply.
        	if(!check.equals("")){
        		return check;
        	}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return  returnInfo.getErrorMsg(0);
		}
		
		if(flag.equals("1")||flag.equals("2")){
			LicResponsePO po = LicServiceU.checkLic(licNO,conn);
			if(po.isExist()){
				res  = returnInfo.getNewAndCheckExist(po);
			}else{
				res  = returnInfo.getNewAndCheckNoExist(po,licStr);
			}
		}else if (flag.equals("3")) {
			int count = LicServiceU.getCount(conn);
			// A client counter at or below the server count means the client is behind. With 4
			// licences, newCount 3 gets the server count, time and current token, while newCount 5
			// inserts.
			if(Integer.valueOf(newCount)-1 < count){
				String tokennew = LicServiceU.getToken(conn);
				String server_time = LicServiceU.getServerTime();
				res = returnInfo.getNewInsert(count, server_time, tokennew);
			}else{
				//校验后插入表格
				LicPo licPo = new LicPo();
				licPo.setIp(ip);
				licPo.setUser(user);
				licPo.setMac(mac);
				licPo.setLicNO(licNO);
				licPo.setLic(lic);
				licPo.setToken(token);
				Date d = new Date();
				int  dint = TimeMi.jia(d);
				licPo.setCreate_time(dint);
				licPo.setUpdate_time(dint);
				LicServiceU.insertLic(licPo,conn);
				res = returnInfo.getNewInsertOK();
			}
		}else{
			res = returnInfo.getErrorMsg(1);
		}
		// The connection is closed on this path, so the caller cannot reuse it.
		conn.close();
		return res;
	}
	/**
	 * 初始化数据库表格
	 * @param conn 数据库连接
	 */
	public void  initTable(Connection conn){
		initTable init = new initTable();
		init.createTable(conn);
	}
	
}
