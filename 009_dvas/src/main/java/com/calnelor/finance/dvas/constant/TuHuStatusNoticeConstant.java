/*
 * Groups integer type codes for status notices into four nested classes. Each nested class has a
 * private constructor, so other classes read its static fields instead of creating it.
 */
package com.calnelor.finance.dvas.constant;

public class TuHuStatusNoticeConstant {
	
	/**
	 * Send codes run 0 to 2, and the other groups use 10, 21 and 31, so no code value is shared
	 * between groups.
	 */
	public class StatusNoticeSendTypeConstant{
		
		private StatusNoticeSendTypeConstant(){}

		/**
		 * 会员注册和绑定时，通知后消息回调
		 */
		public static final int USER_REGISTER = 0;

		/**
		 * 会员激活时，通知后消息回调
		 */
		public static final int USER_ACTIVE = 1;

		/**
		 * 推送数据时，通知后消息回调
		 */
		public static final int PUSH_DATA = 2;

	}
	
	public class StatusNoticeReceiveTypeConstant{
		
		private StatusNoticeReceiveTypeConstant(){}

		/**
		 * 接收通知，发送文件信息（包括总文件数量，失败项等等数量信息）
		 */
		public static final int PROCESS_DATA_COMPLETED = 10;
	}
	
	public class FilePushTypeConstant{
		
		private FilePushTypeConstant(){}

		/**
		 * 推送csv文件
		 */
		public static final int PUSH_FILE_CSV = 21;
	}
	
	public class OtherPushTypeConstant{

		private OtherPushTypeConstant(){}

		/**
		 * 用户中心公司绑定通知
		 */
		public static final int UCENTER_COMPANY_BIND_TUHU = 31;

	}
}
