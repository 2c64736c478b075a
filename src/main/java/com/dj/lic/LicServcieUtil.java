/*
 * Does the database work behind LicService on dj_lic, treating lic_id 1 to Config.Reserved as
 * token slots and later rows as licences. getCount derives the licence count from the row total,
 * and getToken and insertLic both map that count to a slot. insertLic adds a licence row, then
 * writes the new token into the slot the next count selects. Every query uses plain or
 * Table.jia-scrambled identifiers according to Config.isEncTableName, which must match how the
 * table was created.
 */
package com.dj.lic;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 服务器数据查询，写入数据库，接口函数
 * <p>Title: LicServcieUtil</p>
 */
class LicServcieUtil {
	/**
	 * 是否进行base64加密
	 */
	private static boolean  isJiaMi = true;
	/**
	 * 是否给表格名称或者字段名称加密
	 */
	private static boolean isEncTableName = Config.isEncTableName;
	/**
	 * 从pdf文件中解析出mac、开始时间、结束时间等，校验日期
	 * @param licStr 从pdf中提取的二进制string对应的文本
	 * @return 返回校验的错误信息
	 */
	protected  String checkLicText(String licStr){
		String res = "";
		ReturnInfo returnInfo = new ReturnInfo();
        try {
        	// The text must split into exactly eight fields on ;; or message 5 is returned, and
        	// String.split drops trailing empty fields. Field 3 is the start and field 4 the end,
        	// both in yyyyMMddHHmmss, and 0 in either means no bound.
        	String  []lics = licStr.split(";;");
        	if(lics.length==8){
        		String macs = lics[0];
            	String begin = lics[3];
            	String end = lics[4];
            	SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        		Date datenow = new Date();
            	if(!begin.equals("0")){
            		Date beginD = sdf.parse(begin);
                	// A start after now gives message 2 and an end before now gives message 3; an
                	// unparseable date is caught below and gives message 6.
                	if(datenow.before(beginD)){
                		return  returnInfo.getErrorMsg(2);
                	}
            	}
            	if(!end.equals("0")){
            		Date endD = sdf.parse(end);
            		if(datenow.after(endD)){
                		return  returnInfo.getErrorMsg(3);
                	}
            	}
        	}else{
        		return  returnInfo.getErrorMsg(5);
        	}
		} catch (ParseException e) {
			e.printStackTrace();
			return  returnInfo.getErrorMsg(6);
		}
		return res;
	}
	/**
	 * 查询是否存在此对应的lic文件，如果存在返回lic文件的二进制String形式。不存在返回token和计数器
	 * @param licNO 票据id
	 * @param conn 连接
	 * @return
	 * @throws SQLException
	 */
	protected  LicResponsePO checkLic(String licNO,Connection conn) throws SQLException{
		LicResponsePO res = new LicResponsePO();
		// The count and token are fetched whether or not the licence exists, so both branches
		// return them and only lic differs.
		LicPo po =  getLicByLicNo(licNO, conn);
		String token = getToken(conn);
		int count = getCount(conn);
		if(po!=null){
			res.setLic(po.getLic());
			res.setExist(true);
			res.setToken(token);
			res.setCount(count);
		}else{
			res.setExist(false);
			res.setCount(count);
			res.setToken(token);
		}
		return res;
	}
	/**
	 *根据licNO查询实体
	 * @param licNO 票据id
	 * @param conn 连接
	 * @return
	 * @throws SQLException
	 */
	protected  LicPo getLicByLicNo(String licNO,Connection conn) throws SQLException{
		String sql = "";
		LicPo po = null;
		if(!isEncTableName){
			sql = "select * from dj_lic where licNo =?";
		}else{
			sql = "select * from " + Table.jia("dj_lic") + " where " + Table.jia("licNO") + " =?";
		}
		PreparedStatement ps = conn.prepareStatement(sql);
		ps.setString(1, licNO);
		ResultSet rs = ps.executeQuery();
		// Only the first matching row is read, and null means no match. user and mac are not
		// copied back, so they stay null on the returned object.
		if(rs.next()){
			po = new LicPo();
			if(!isEncTableName){
				po.setId(rs.getInt("lic_id"));
				po.setIp(rs.getString("ip"));
				po.setLicNO(rs.getString("licNO"));
				po.setCreate_time(rs.getInt("create_time"));
				po.setUpdate_time(rs.getInt("update_time"));
				po.setLic(rs.getString("lic"));
				po.setToken(rs.getString("token"));
			}else{
				po.setId(rs.getInt(Table.jia("lic_id")));
				po.setIp(rs.getString(Table.jia("ip")));
				po.setLicNO(rs.getString(Table.jia("licNO")));
				po.setCreate_time(rs.getInt(Table.jia("create_time")));
				po.setUpdate_time(rs.getInt(Table.jia("update_time")));
				po.setLic(rs.getString(Table.jia("lic")));
				po.setToken(rs.getString(Table.jia("token")));
			}
		}
		rs.close();
		ps.close();
		return po;
	}
	/**
	 * 获取动态token，token的加密是根据当前计数器的值动态获得加密表的。不是同一个加密表加密的token
	 * @param conn
	 * @return
	 * @throws SQLException
	 */
	protected  String getToken(Connection conn) throws SQLException{
		String token = "";
		String sql = "";
		int count = getCount(conn);
		// The slot id is Reserved minus count modulo Reserved: with 7 licences 7%5 is 2, giving id
		// 3, and with 0 or 5 licences it is 5. If no row has that id, the token stays empty.
		int id = Config.Reserved - count%Config.Reserved;
		if(!isEncTableName){
			sql = "select token from dj_lic where lic_id=" + id;
		}else{
			sql = "select " + Table.jia("token")+" from " + Table.jia("dj_lic") +" where "+ Table.jia("lic_id") +" =" + id;
		}
		PreparedStatement ps = conn.prepareStatement(sql);
		ResultSet rs = ps.executeQuery();
		if(rs.next()){
			if(!isEncTableName){
				token = rs.getString("token");
			}else{
				token = rs.getString(Table.jia("token"));
			}
		}
		rs.close();
		ps.close();
		return token;
	}
	/**
	 * 数据库计数器，获得保存关键信息、配置项表的行数（再减去存储计数器、随机token用的5行）
	 * @param conn
	 * @return
	 * @throws SQLException
	 */
	protected  int getCount(Connection conn) throws SQLException{
		int num = 0;
		String sql = "";
		if(!isEncTableName){
			sql = "select count(*) from dj_lic";
		}else{
			sql = "select count(*) from " + Table.jia("dj_lic");
		}
		PreparedStatement ps = conn.prepareStatement(sql);
		ResultSet rs = ps.executeQuery();
		if(rs.next()){
			num = rs.getInt("count(*)");
		}
		rs.close();
		ps.close();
		// Subtracting the reserved token rows turns the row total into a licence count, so 12 rows
		// give 7 and an empty table gives -5.
		return num - Config.Reserved;
	}
	/**将实体内容插入到数据库
	 * 
	 * @param po
	 * @param conn
	 * @throws SQLException
	 */
	protected  void insertLic(LicPo po,Connection conn) throws SQLException{
			String  sql = "";
			if(!isEncTableName){
				sql = "insert into dj_lic(lic_id,licNO,ip,lic_user,mac,create_time,update_time,token,lic) values(?,?,?,?,?,?,?,?,?)";
			}else{
				sql = "insert into " + Table.jia("dj_lic") + "(" 
					+ Table.jia("lic_id") +"," 
					+ Table.jia("licNO") +"," 
					+ Table.jia("ip") +"," 
					+ Table.jia("lic_user") +"," 
					+ Table.jia("mac") +"," 
					+ Table.jia("create_time") +"," 
					+ Table.jia("update_time") +"," 
					+ Table.jia("token") +"," 
					+ Table.jia("lic")+")" 
					+" values(?,?,?,?,?,?,?,?,?)";
			}
			int count = getCount(conn);
			PreparedStatement ps = conn.prepareStatement(sql);
			// The new lic_id is the current row total plus one: with 7 licences the table has 12
			// rows and the new row gets 13.
			ps.setInt(1, count+1+Config.Reserved);
			ps.setString(2, po.getLicNO());
			// ip and user are stored Base64Mi-encoded when isJiaMi is set, and the mac column is
			// written as an empty string in both branches.
			if(isJiaMi){
				ps.setString(3, Base64Mi.jia(po.getIp()));
				ps.setString(4, Base64Mi.jia(po.getUser()));
				ps.setString(5, "");
			}else{
				ps.setString(3, po.getIp());
				ps.setString(4, po.getUser());
				ps.setString(5, "");
			}
			ps.setInt(6, po.getCreate_time());
			ps.setInt(7, po.getUpdate_time());
			ps.setString(8, po.getToken());
			ps.setString(9, po.getLic());
			ps.executeUpdate();
			ps.close();
			//获取本次请求token存放位置，将本次请求token存到数据库
			Statement st = conn.createStatement();
			String update_sql = "";
			// After the insert the licence count is count+1, and the token goes to the slot
			// getToken will read next. With 7 licences before, 8%5 is 3, so the token lands in
			// slot 2.
			int id = Config.Reserved - (count+1)%Config.Reserved;
			if(!isEncTableName){
				update_sql = "update dj_lic set token =? where lic_id = "+id;
			}else{
				 update_sql = "update " + Table.jia("dj_lic") + " set "+Table.jia("token")+" =?  where "+ Table.jia("lic_id") +" = "+id;
			}
			PreparedStatement ups = conn.prepareStatement(update_sql);
			ups.setString(1, po.getToken());
			ups.executeUpdate();
			ups.close();
			st.execute("commit");
			st.close();
	}
	/**
	 * 获取服务器运行环境的时间
	 * @return
	 */
	protected  String getServerTime(){
		Calendar cal = Calendar.getInstance();  
        int zoneOffset = cal.get(Calendar.ZONE_OFFSET);
        int dstOffset = cal.get(Calendar.DST_OFFSET);  
        // Subtracting the zone and daylight offsets shifts the local reading to UTC, because the
        // formatter below prints in the default zone.
        cal.add(Calendar.MILLISECOND, -(zoneOffset + dstOffset));  
        SimpleDateFormat format =  new SimpleDateFormat("yyyyMMddHHmmss");
        return format.format(cal.getTime());
	}
}
