/*
 * Carries LicServcieUtil.checkLic's result to ReturnInfo: whether a row with the requested licNO
 * exists and its stored lic text if so. It always also carries the current licence count and the
 * token from the slot that count selects.
 */
package com.dj.lic;

/**
 * 活体文件状态的反馈实体类
 * <p>Title: LicResponsePO</p>
 */
class LicResponsePO {
	/**
	 * 活体pdf的二进制String文件
	 */
	private String lic;
	/**
	 * 随机token
	 */
	private String token;
	/**
	 * 是否存在，标志
	 */
	private boolean isExist;
	/**
	 * 计数器
	 */
	private int count;
	
	protected String getLic() {
		return lic;
	}
	protected void setLic(String lic) {
		this.lic = lic;
	}
	protected String getToken() {
		return token;
	}
	protected void setToken(String token) {
		this.token = token;
	}
	protected boolean isExist() {
		return isExist;
	}
	protected void setExist(boolean isExist) {
		this.isExist = isExist;
	}
	protected int getCount() {
		return count;
	}
	protected void setCount(int count) {
		this.count = count;
	}
	
}
