package com.demo.baselibrary;

/**
 * R文件
 */
public final class R {
	private R() {
	}
	public static final class style {
		public static final int MyDialogStyle = 2131755283;
		public static final int FullScreenDialog = 2131755254;

		private style() {
		}
	}
	public static final class anim {
		public static final int anim_in_left_right = 2130771980;

		public static final int anmi_in_right_left = 2130771984;

		public static final int modal_in = 2130772004;
		public static final int modal_out = 2130772005;

		public static final int anit_out_left_right = 2130771983;

		public static final int anmi_out_right_left = 2130771985;

		private anim() {
		}
	}
	public static final class string {

		public static final int app_name = 2131689530;

		private string() {
		}
	}

	public static final class layout {
		public static final int activity_base = 2131427357;

		public static final int layout_toast_center = 2131427430;

		public static final int toast_custom = 2131427545;


		private layout() {
		}
	}

	public static final class drawable {
		public static final int toast_back = 2131165383;

		private drawable() {
		}
	}

	public static final class id {
		public static final int content = 2131230899;

		public static final int toast_text = 2131231395;

		public static final int llContent = 2131231082;

		public static final int rect = 2131231218;

		public static final int circle = 2131230876;

		private id() {
		}
	}


	public static final class color {

		public static final int transparent = 2131034363;

		public static final int calenDarBa = 2131034164;
		public static final int c006cff = 2131034162;
		public static final int c333333 = 2131034163;

		public static final int cb0b0b0 = 2131034169;

		public static final int cf3f3f3 = 2131034170;

		public static final int cffffff = 2131034171;


		private color() {
		}
	}

	public static final class attr {

		public static final int checkDayCircleColor = 2130903190;
		public static final int checkDayIntervalColor = 2130903191;
		public static final int circleRadius = 2130903222;
		public static final int disableTextColor = 2130903349;
		public static final int initDay = 2130903550;
		public static final int initMonth = 2130903551;
		public static final int initYear = 2130903552;
		public static final int intervalShape = 2130903555;
		public static final int isInterval = 2130903561;
		public static final int lastMonthDayTextColor = 2130903601;
		public static final int monthDayTextSize = 2130903760;
		public static final int nextMonthDayTextColor = 2130903792;
		public static final int nowDayCircleColor = 2130903793;
		public static final int nowMonthDayTextColor = 2130903794;
		public static final int showToday = 2130903944;
		public static final int weekTextColor = 2130904209;
		public static final int weekTextSize = 2130904210;


		private attr() {
		}
	}

	public static final class styleable {

		public static final int[] CalendarView = new int[]{
				R.attr.checkDayCircleColor, //选中日期圆点颜色
				R.attr.checkDayIntervalColor, //时间间隔公共颜色
				R.attr.circleRadius,//小圆点半径
				R.attr.disableTextColor, //不可选日期颜色
				R.attr.initDay, //初始化当前日期
				R.attr.initMonth, //初始化当前日期
				R.attr.initYear, //初始化当前日期
				R.attr.intervalShape, //时间间隔形状
				R.attr.isInterval, //时间间隔标识
				R.attr.lastMonthDayTextColor, //上一个月的所有日期颜色
				R.attr.monthDayTextSize, //月的所有日期文字大小
				R.attr.nextMonthDayTextColor, //下一个月的所有日期颜色
				R.attr.nowDayCircleColor, //当前日期小圆点颜色
				R.attr.nowMonthDayTextColor, //当前月的所有日期颜色
				R.attr.showToday, //是否显示今天
				R.attr.weekTextColor, //星期颜色
				R.attr.weekTextSize, //星期文字大小
		};

		public static final int CalendarView_checkDayCircleColor = 0;
		public static final int CalendarView_checkDayIntervalColor = 1;
		public static final int CalendarView_circleRadius = 2;
		public static final int CalendarView_disableTextColor = 3;
		public static final int CalendarView_initDay = 4;
		public static final int CalendarView_initMonth = 5;
		public static final int CalendarView_initYear = 6;
		public static final int CalendarView_intervalShape = 7;
		public static final int CalendarView_isInterval = 8;
		public static final int CalendarView_lastMonthDayTextColor = 9;
		public static final int CalendarView_monthDayTextSize = 10;
		public static final int CalendarView_nextMonthDayTextColor = 11;
		public static final int CalendarView_nowDayCircleColor = 12;
		public static final int CalendarView_nowMonthDayTextColor = 13;
		public static final int CalendarView_showToday = 14;
		public static final int CalendarView_weekTextColor = 15;
		public static final int CalendarView_weekTextSize = 16;

		private styleable() {
		}
	}

	

	public static final class xml {

		public static final int network_security_config = 2131886083;

		private xml() {
		}
	}

}
