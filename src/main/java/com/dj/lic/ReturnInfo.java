/*
 * Formats every reply as DataBegin::status::fields::DataEnd. Status 1 means a licence was found or
 * a resync is needed, 0 means not found or inserted, and 2 means an error whose text is picked by
 * index.
 */
package com.dj.lic;

/**
 * 反馈信息类
 * <p>Title: ReturnInfo</p>
 */
class ReturnInfo {
	private String []licError = {
			"校验授权文件出错",
			"FlAG值有误",
			"授权未到启用时间",
			"授权文件已过期",
			"授权文件mac不匹配",
			"服务器授权文件格式错误",
			"校验服务器授权文件时间出错",
			"未知错误",
			"未定义错误"};
	protected  String getExist(){
		return "1";
	}
	protected  String getNoExist(){
		return "0";
	}
	protected  String getError(){
		return "2";
	}
	

	/**
	 * i indexes licError, so it must be 0 to 8; the callers shown pass 0, 1, 2, 3, 5 and 6.
	 */
	protected  String getErrorMsg(int i){
		return  "DataBegin" + "::" + getError() + "::"+licError[i]+"::DataEnd";
	}
	
	protected  String getNewAndCheckExist(LicResponsePO po){
		return 
				"DataBegin" + "::" + getExist() + "::" + po.getLic()	+ 
				"::" + po.getCount() +	"::" + po.getToken() +  "::DataEnd";
	}
	
	protected  String getNewAndCheckNoExist(LicResponsePO po,String licStr){
		LicServcieUtil LicServiceU = new LicServcieUtil();
		String server_time = LicServiceU.getServerTime();
		return 
				"DataBegin" + "::" + getNoExist() + "::" + po.getCount() +
				"::" + server_time +"::" + licStr +	"::" + po.getToken() +  "::DataEnd";
	}
	
	protected  String getNewInsert(int count,String server_time,String tokennew){
		return  
			"DataBegin" + "::" + getExist() + "::" + count + "::" + server_time + "::"+tokennew+"::DataEnd";
	}

	protected  String getNewInsertOK() {
		return "DataBegin" + "::" + getNoExist() +"::DataEnd" ;
	}
}
