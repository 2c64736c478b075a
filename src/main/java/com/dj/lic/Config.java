package com.dj.lic;

/**
 * 配置类，保存常量
 * <p>Title: Config</p>
 */
class Config {
	/**
	 * 序列号用的偏移
	 */
	protected static final int Reserved = 5;
	/**
	 * 是否加密表名
	 */
	protected static final boolean isEncTable = true;
	/**
	 * 是否对表格名称加密
	 */
	protected static final boolean isEncTableName = false;
	/**
	 * 授权模块 组件：AIP
	 */
	protected static final int SUP_AIP = 1;
	/**
	 * 授权模块 组件: DES
	 */
	protected static final int SUP_DES = 2;
	/**
	 * 授权模块 组件： WES
	 */
	protected static final int  SUP_WES = 4;
	/**
	 * 授权模块 组件： PDF
	 */
	protected static final int SUP_PDF = 8;
	/**
	 * 授权状态正常
	 */
	protected static final int STA_AUTH_NORMAL = 0;
	/**
	 * 授权状态正在删除
	 */
	protected static final int STA_AUTH_DELETING = 1;
	/**
	 * 授权状态已删除
	 */
	protected static final int STA_AUTH_DELETED = 2;
	/**
	 * 根据序列号判断授权是否存在
	 */
	protected static final String KEY_AUTHNUM = "plijygrdwa";
	/**
	 * 授权状态
	 */
	protected static final String LIC_STATUS_VALIDATE = "0";

	/**
	 * 状态1
	 */
	protected static final int STATUS_ONE =0;

	/**
	 * 状态2
	 */
	protected static final int STATUS_TWO =1;
	
	/**
	 * 状态3
	 */
	protected static final int STATUS_THR =2;
	/**
	 * 分区间大小
	 */
	protected static final int STATUS_RANGE = 5000;
	/**
	 * 计算时间加密用的数
	 */
	protected static final int TIME_MI_RANGE = 8;
	/**
	 * 最大数，，，，超过则从新计数
	 */
	protected static final long NEW_MAX_NUM_KEY = 999999;
	/**
	 * 最大数，，，，超过则从新计数
	 */
	protected static final int MAX_NUM_KEY = 15621;
	/**
	 * 当前计数 	key
	 */
	protected static final int WRITE_COUNT_KEY = 12031;
	/**
	 * 写入时候的加密时间用key
	 */
	protected static final int TIME_MI_KEY = 238609291;
	
	/**
	 * int分割因子	A
	 */
	protected static final int INT_A = 3;
	/**
	 * int分割因子	B
	 */
	protected static final int INT_B = 7;
	/**
	 * int分割因子	C
	 */
	protected static final int INT_C = 5;
	
	/**
	 * int分割因子	D
	 */
	protected static final int INT_D = 2;
	/**
	 * KEY用的base64编码方式
	 */
	protected static final String ENCODING = "gb2312";
	/**
	 * KEY用的base64加密偏移
	 */
	protected static final int OFFSET = 43;
	/**
	 * KEY用的加密长度
	 */
	protected static final int KEYINFO_NUM = 5;
    /**
     * 加密的混淆表
     */
    protected static final  String KEY_KEYINFO = "1q2w3e4r5t6y7u8i9o0pasdfghjklzxcvbnm_QAZWSXEDCRFVTGBYHNUJMIKOLP";
    /**
     * 加密的混淆表
     */
    protected static final  String KEY_TABLE = "1q2w3e4r5t6y7u8i9o0pasdfghjklzxcvbnm_";
    
}
