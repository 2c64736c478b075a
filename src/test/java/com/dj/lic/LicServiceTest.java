/*
 * Runs the licence service against a local database seal over JDBC and checks the rows and reply
 * strings it produces. Before each test the dj_lic table is dropped, so each test seeds it again
 * through initTable, which leaves five rows with ids 1 to 5. The ip and lic_user columns hold
 * Base64Mi-encoded text, and create_time holds a TimeMi-encoded int. The tests cover seeding,
 * lookups that miss and then hit, inserts and how they move the token, and the rejection of
 * malformed server licence texts.
 */
package com.dj.lic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;

/**
 * 对真实的MariaDB库seal测试建表、查询、新增和服务器授权校验
 */
public class LicServiceTest {
	/**
	 * Token that seeding leaves on row 5; inserts never change it.
	 */
	private static final String SEED_TOKEN = "kxAcI6hBZV1SiZBdRj0YS4qU2fWG";

	private static Connection conn() throws SQLException {
		return DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/seal", "root", "root");
	}

	private static String token(Connection conn, int id) throws SQLException {
		try (ResultSet rs = row(conn, id)) {
			assertTrue(rs.next());
			return rs.getString("token");
		}
	}

	/**
	 * Returns a result set that is still open. closeOnCompletion closes the statement when that
	 * set is closed, so callers must close the set.
	 */
	private static ResultSet row(Connection conn, int id) throws SQLException {
		PreparedStatement ps = conn.prepareStatement("select * from dj_lic where lic_id=?");
		ps.setInt(1, id);
		ps.closeOnCompletion();
		return ps.executeQuery();
	}

	private static void insert(LicServcieUtil util, Connection conn, String licNO, String token) throws SQLException {
		LicPo po = new LicPo();
		po.setLicNO(licNO);
		po.setIp("10.0.0.1");
		po.setUser("user1");
		po.setLic("lic-" + licNO);
		po.setToken(token);
		// One encoded time serves as both create and update time.
		int dint = TimeMi.jia(new Date());
		po.setCreate_time(dint);
		po.setUpdate_time(dint);
		util.insertLic(po, conn);
	}

	private static void assertSeeded() throws Exception {
		try (Connection conn = conn(); Statement st = conn.createStatement();
				ResultSet rs = st.executeQuery("select lic_id,ip,create_time from dj_lic order by lic_id")) {
			for (int i = 1; i <= 5; i++) {
				assertTrue(rs.next());
				assertEquals(i, rs.getInt("lic_id"));
				assertEquals("127.0.0.1", Base64Mi.jie(rs.getString("ip")));
				long diff = new Date().getTime() - TimeMi.jie(rs.getInt("create_time")).getTime();
				assertTrue("create_time " + diff + "ms from now", diff >= 0 && diff < 60000);
			}
			assertFalse(rs.next());
		}
	}

	@Before
	public void dropTable() throws SQLException {
		try (Connection conn = conn(); Statement st = conn.createStatement()) {
			st.execute("drop table if exists dj_lic");
		}
	}

	@Test
	public void initTableCommandSeedsFiveRows() throws Exception {
		initTable.main(new String[0]);
		assertSeeded();
	}

	@Test
	public void initTableSeedsOnCallersConnectionAndClosesIt() throws Exception {
		// This connection is not opened in a try block because initTable should close it, which
		// the next line asserts.
		Connection conn = conn();
		new LicService().initTable(conn);
		assertTrue(conn.isClosed());
		assertSeeded();
	}

	@Test
	public void queryAnswersNotExistThenExist() throws Exception {
		new LicService().initTable(conn());
		LicServcieUtil util = new LicServcieUtil();
		ReturnInfo info = new ReturnInfo();
		try (Connection conn = conn()) {
			LicResponsePO po = util.checkLic("NO-1", conn);
			assertFalse(po.isExist());
			assertEquals(0, po.getCount());
			assertEquals(token(conn, 5), po.getToken());
			// A miss gives flags 0 and 0, then a 14-digit timestamp, the licence text and the
			// token from row 5.
			String res = info.getNewAndCheckNoExist(po, "licText");
			assertTrue(res, res.matches("DataBegin::0::0::\\d{14}::licText::" + SEED_TOKEN + "::DataEnd"));

			insert(util, conn, "NO-1", "TOKEN-1");
			po = util.checkLic("NO-1", conn);
			assertTrue(po.isExist());
			assertEquals("DataBegin::1::lic-NO-1::1::TOKEN-1::DataEnd", info.getNewAndCheckExist(po));
		}
	}

	@Test
	public void insertWritesRowAndMovesToken() throws Exception {
		new LicService().initTable(conn());
		LicServcieUtil util = new LicServcieUtil();
		try (Connection conn = conn()) {
			assertEquals(0, util.getCount(conn));
			insert(util, conn, "NO-1", "TOKEN-1");
			// Five rows already exist, so the first insert gets lic_id 6.
			try (ResultSet rs = row(conn, 6)) {
				assertTrue(rs.next());
				assertEquals("NO-1", rs.getString("licNO"));
				assertEquals(Base64Mi.jia("10.0.0.1"), rs.getString("ip"));
				assertEquals(Base64Mi.jia("user1"), rs.getString("lic_user"));
			}
			// The first insert writes its token into row 4 and the second into row 3. getToken
			// returns the newest token each time.
			assertEquals("TOKEN-1", token(conn, 4));
			assertEquals("TOKEN-1", util.getToken(conn));
			assertEquals(1, util.getCount(conn));

			insert(util, conn, "NO-2", "TOKEN-2");
			assertEquals("TOKEN-2", token(conn, 3));
			assertEquals("TOKEN-2", util.getToken(conn));
			assertEquals(SEED_TOKEN, token(conn, 5));
		}
	}

	@Test
	public void licOperRefusesServerLicenceTexts() throws Exception {
		// Each pair holds a raw text and the exact reply it must produce. The cases cover too few
		// ";;" fields, a past fifth field, a future fourth field and a fourth field that is not a
		// number.
		String[][] cases = {
			{"a;;b", "DataBegin::2::服务器授权文件格式错误::DataEnd"},
			{"m;;x;;y;;0;;20000101000000;;f;;g;;h", "DataBegin::2::授权文件已过期::DataEnd"},
			{"m;;x;;y;;20990101000000;;0;;f;;g;;h", "DataBegin::2::授权未到启用时间::DataEnd"},
			{"m;;x;;y;;begin;;0;;f;;g;;h", "DataBegin::2::校验服务器授权文件时间出错::DataEnd"}};
		for (String[] c : cases) {
			try (Connection conn = conn()) {
				// The text is Base64Mi-encoded before licOper gets it as its last argument.
				assertEquals(c[0], c[1], new LicService().licOper("NO-1", "1", "127.0.0.1", "user1",
						"", "1", "lic", "token", conn, Base64Mi.jia(c[0])));
			}
		}
	}
}
