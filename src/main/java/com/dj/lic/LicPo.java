/*
 * Holds one row of the dj_lic table and builds the create and drop statements for it. Those
 * statements cover nine columns and use either plain identifiers or every table and column name
 * passed through Table.jia. Table.jia's output depends only on its input, so the scrambled names
 * match the ones LicServcieUtil uses in its queries. Field user maps to column lic_user and id to
 * lic_id.
 */
package com.dj.lic;

/**
 * 查询，改写数据库表格所有字段数据的实体类
 * <p>Title: LicPo</p>
 */
class LicPo {
	/**
	 * 主键id 
	 */
	private int id;
	/**
	 * 授权票据的serialid,在pdf文件中查询获得
	 */
	private String licNO;
	/**
	 * 客户ip
	 * 
	 */
	private String ip;
	/**
	 * 用户名称
	 */
	private String user;
	/**
	 * 客户机器mac地址
	 */
	private String mac;
	/**
	 * 创建日期时间int格式
	 */
	private Integer create_time;
	/**
	 * 修改时间
	 */
	private Integer update_time;
	/**
	 * 计数器加密
	 */
	private String token;
	/**
	 * 授权后，pdf文件转换的二进制string数据
	 */
	private String lic;
	/**
	 * 获取创建表格的sql语句
	 * @return
	 */
	protected static String gotCreateTableStr() {
		// The column order here matches the column list in LicServcieUtil.insertLic. The two
		// timestamps are int columns because they hold the int that LicService gets from
		// TimeMi.jia.
		StringBuffer sb = new StringBuffer();
		sb.append("create table ");
		sb.append(" dj_lic ");
		sb.append("(");
		sb.append(" lic_id ");
		sb.append(" int , ");
		sb.append(" licNO ");
		sb.append(" varchar(255) , ");
		sb.append(" ip ");
		sb.append(" varchar(255) , ");
		sb.append(" lic_user ");
		sb.append(" varchar(255) , ");
		sb.append(" mac ");
		sb.append(" varchar(255) , ");
		sb.append(" create_time ");
		sb.append(" int , ");
		sb.append(" update_time ");
		sb.append(" int , ");
		sb.append(" token ");
		sb.append(" varchar(255) , ");
		sb.append(" lic ");
		sb.append(" varchar(255)  ");
		sb.append(")");
		return sb.toString();
	}
	/**
	 * 获得删除表格的sql语句
	 * @return
	 */
	protected static String gotDropTableStr(){
		// Plain-name counterpart of dropTableStr's scrambled branch; both drop the whole table,
		// including its reserved token rows.
		StringBuffer sb = new StringBuffer("drop table");
		sb.append(" dj_lic");
		return sb.toString();
	}
	/**
	 * 获取创建当前表的sql语句，可选择对表名和字段名加密
	 * @param isEncTableName
	 * @return
	 */
	protected static String createTableStr(boolean isEncTableName) {
		// A true flag gives the scrambled layout. For example, column ip becomes 0s: Table.jia
		// shifts i by 3 places in its table and the last character p by the length, 2.
		if(!isEncTableName){
			return gotCreateTableStr();
		}else{
			StringBuffer sb = new StringBuffer();
			sb.append("create table ").append(Table.jia("dj_lic")).append("( ");
			sb.append(Table.jia("lic_id"));
			sb.append(" int , ");
			sb.append(Table.jia("licNO"));
			sb.append(" varchar(255) , ");
			sb.append(Table.jia("ip"));
			sb.append(" varchar(255) , ");
			sb.append(Table.jia("lic_user"));
			sb.append(" varchar(255) , ");
			sb.append(Table.jia("mac"));
			sb.append(" varchar(255) , ");
			sb.append(Table.jia("create_time"));
			sb.append(" int , ");
			sb.append(Table.jia("update_time"));
			sb.append(" int , ");
			sb.append(Table.jia("token"));
			sb.append(" varchar(255) , ");
			sb.append(Table.jia("lic"));
			sb.append(" varchar(255)  ");
			sb.append(")");
			return sb.toString();
		}
	}
	/**
	 * 获取删除当前表方法
	 * @param isEncTableName
	 * @return
	 */
	protected static String dropTableStr(boolean isEncTableName) {
		// Must be called with the same flag as createTableStr, or the drop targets a name that was
		// never created.
		if(!isEncTableName){
			return gotDropTableStr();
		}else{
			return "drop table " + Table.jia("dj_lic");
		}
	}
	
	protected int getId() {
		return id;
	}
	protected void setId(int id) {
		this.id = id;
	}
	protected String getLicNO() {
		return licNO;
	}
	protected void setLicNO(String licNO) {
		this.licNO = licNO;
	}
	protected String getIp() {
		return ip;
	}
	protected void setIp(String ip) {
		this.ip = ip;
	}
	protected String getUser() {
		return user;
	}
	protected void setUser(String user) {
		this.user = user;
	}
	protected String getMac() {
		return mac;
	}
	protected void setMac(String mac) {
		this.mac = mac;
	}
	protected Integer getCreate_time() {
		return create_time;
	}
	protected void setCreate_time(Integer create_time) {
		this.create_time = create_time;
	}
	protected Integer getUpdate_time() {
		return update_time;
	}
	protected void setUpdate_time(Integer update_time) {
		this.update_time = update_time;
	}
	protected String getToken() {
		return token;
	}
	protected void setToken(String token) {
		this.token = token;
	}
	protected String getLic() {
		return lic;
	}
	protected void setLic(String lic) {
		this.lic = lic;
	}
		
	

}
