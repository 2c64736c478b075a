/*
 * Creates the licence table from the statement LicPo.createTableStr returns, then fills it with
 * Config.Reserved placeholder rows numbered from 1. All rows share one licence number, token,
 * licence string and one TimeMi.jia stamp of the current moment. The static createTable works on a
 * connection the caller passes in. The private instance version, reached from main, opens its own
 * connection through getConn with the fixed driver, URL and account fields. Both close the
 * statement and the connection when they finish.
 */
package com.dj.lic;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;

/**
 * 此类用来对 dj_lic 表填充测试数据
 *
 */
class initTable {

    // 属性区
    private static String dbdriver = "com.mysql.jdbc.Driver"; // 数据库加载驱动程序
    //jdbc:mysql://127.0.0.1:3306/seal是连接字符串（其中jdbc:mysql://127.0.0.1为固定写法，
    //3306是端口号  ；seal 是数据库的名字 ）
    private static String dburl = "jdbc:mysql://127.0.0.1:3306/seal?useUnicode=true&characterEncoding=UTF-8";
    private static String dbuser = "root"; // 数据库用户名,前提是数据库中有这个用户名
    private static String dbpsd = "root"; // 数据库用户的密码
    /**
     * Chooses whether the ip column stores the loopback address as written or after Base64Mi.jia.
     */
    private static boolean isJiaMi=true;
    /**
     * Read once at class load; it decides both the table-creation text and which insert form is
     * used.
     */
    private static boolean isEncTableName=Config.isEncTableName;
    
    /**
     * 用给定的连接建表并填充数据，结束后关闭连接
     *
     * @param conn
     */
    protected static void createTable(Connection conn) {
       Statement stm = null;
       String sql="";
        
       try {
    	    stm = conn.createStatement();
    	    sql=LicPo.createTableStr(isEncTableName);
    	    stm.execute(sql);
			stm.close();
            
        if(!isEncTableName) sql = "insert into dj_lic(lic_id,licNO,ip,lic_user,mac,create_time,update_time,token,lic) values(?,?,?,?,?,?,?,?,?)";
    	else {
    		// Every table and column name goes through Table.jia here, and the nine names must
    		// stay in the same order as the parameters set in the loop.
    		sql = "insert into "+Table.jia("dj_lic")+"("+Table.jia("lic_id")+","+Table.jia("licNO")+","+Table.jia("ip")+","+Table.jia("lic_user")+","+Table.jia("mac")+","+Table.jia("create_time")+","+Table.jia("update_time")+","+Table.jia("token")+","+Table.jia("lic")+") values(?,?,?,?,?,?,?,?,?)";
    	}
        
        PreparedStatement ps = conn.prepareStatement(sql); //预编译sql语句
        String token="kxAcI6hBZV1SiZBdRj0YS4qU2fWG";
        String licNo="45yhfcvXPRocp/8nHtyuzz/hYFZXlzcfvbjD/09H7S/vAHGGagBapg==";
        String lic="9Fb45yhfXPRocp/8nHBFzzz/yhjkzYtkJD/09H7S9Rk5pP3N8acqPQ+bK8OqIs9j7uj5tMaMrVVZ6xTqYS9g==";
        Date now=new Date();
        // Taken once before the loop, so each row gets the same value in both time columns;
        // TimeMi.jia adds a random multiple of 238609291 to a ten-second count since 2006.
        int DateInt=TimeMi.jia(now);
        // Ids run from 1 to Config.Reserved; with zero or less the loop inserts nothing, but the
        // table has still been created.
        for (int i = 1; i <= Config.Reserved; i++) { //循环为sql中的"?"设置对应的参数值
        	  ps.setInt(1, i);
        	  ps.setString(2, licNo);
              if(!isJiaMi) ps.setString(3, "127.0.0.1");
              else ps.setString(3, Base64Mi.jia("127.0.0.1"));
              ps.setString(4, "TEw=");
              // The mac column is left as an empty string for these rows.
              ps.setString(5, ""); 
              ps.setInt(6, DateInt);
              ps.setInt(7, DateInt);
              ps.setString(8, token);
              ps.setString(9, lic);
 
            ps.executeUpdate(); //返回影响行数的int值
            
        }
        // A plain commit statement is sent after all rows are inserted.
        ps.execute("commit");
        ps.close();
       } catch (SQLException e) {
           e.printStackTrace();
       }finally {
           try {
               
               // The connection is closed here even though the caller supplied it, so it can't be
               // used after this returns.
               stm.close();
               conn.close();
           } catch (SQLException e) {
               e.printStackTrace();
           }
       }  
       
   }
    
    /**
     * Same steps as the static version, but it opens its own connection and also catches any other
     * Exception.
     */
    private void createTable() {
       Connection conn = null;
       Statement stm = null;
       String sql="";
       conn=getConn(dburl,dbuser,dbpsd);
        
       try {
    	    stm = conn.createStatement();
    	    sql=LicPo.createTableStr(isEncTableName);
    	    stm.execute(sql);
			stm.close();
            
        if(!isEncTableName) sql = "insert into dj_lic(lic_id,licNO,ip,lic_user,mac,create_time,update_time,token,lic) values(?,?,?,?,?,?,?,?,?)";
    	else {
    		sql = "insert into "+Table.jia("dj_lic")+"("+Table.jia("lic_id")+","+Table.jia("licNO")+","+Table.jia("ip")+","+Table.jia("lic_user")+","+Table.jia("mac")+","+Table.jia("create_time")+","+Table.jia("update_time")+","+Table.jia("token")+","+Table.jia("lic")+") values(?,?,?,?,?,?,?,?,?)";
    	}
        
        PreparedStatement ps = conn.prepareStatement(sql); //预编译sql语句
        String token="kxAcI6hBZV1SiZBdRj0YS4qU2fWG";
        String licNo="45yhfcvXPRocp/8nHtyuzz/hYFZXlzcfvbjD/09H7S/vAHGGagBapg==";
        String lic="9Fb45yhfXPRocp/8nHBFzzz/yhjkzYtkJD/09H7S9Rk5pP3N8acqPQ+bK8OqIs9j7uj5tMaMrVVZ6xTqYS9g==";
        Date now=new Date();
        int DateInt=TimeMi.jia(now);
        for (int i = 1; i <= Config.Reserved; i++) { //循环为sql中的"?"设置对应的参数值
        	  ps.setInt(1, i);
        	  ps.setString(2, licNo);
              if(!isJiaMi) ps.setString(3, "127.0.0.1");
              else ps.setString(3, Base64Mi.jia("127.0.0.1"));
              ps.setString(4, "TEw=");
              ps.setString(5, ""); 
              ps.setInt(6, DateInt);
              ps.setInt(7, DateInt);
              ps.setString(8, token);
              ps.setString(9, lic);
 
            ps.executeUpdate(); //返回影响行数的int值
            
        }
        ps.execute("commit");
        ps.close();
       } catch (SQLException e) {
           e.printStackTrace();
       } catch (Exception e) {
           e.printStackTrace();
       }finally {
           try {
               
               stm.close();
               conn.close();
           } catch (SQLException e) {
               e.printStackTrace();
           }
       }  
       
   }
    
    private Connection getConn(String url, String username, String psd) {
        Connection conn = null;
        
        try{
        	
        	// Loads the driver class by name before asking DriverManager for a connection; either
        	// failure prints the trace and returns null.
        	Class.forName(dbdriver);
        	conn = DriverManager.getConnection(url, username, psd);
        	
        } catch (ClassNotFoundException e) {
        	e.printStackTrace();
        	return null;
        } catch (SQLException e) {
        	e.printStackTrace();
        	return null;
        }
        
        return conn;
    }
    
    /**
     * Runs the private version, which seeds the table through its own connection built from the
     * fixed fields.
     */
    public static void main(String[] args){
       initTable util = new initTable();
        util.createTable();
    }
}
