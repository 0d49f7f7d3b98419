package hugh.android.app.adsmogo.ycm.android.ads.util;

/**
 * 枚举工具类
 */
public class EnumUtil {

	/**
	 * name() returns these identifiers exactly, so renaming a constant changes any string built
	 * from it.
	 */
	public enum CALENDAR_EVENT_PARAMETERS {

		//日历事件参数
		
		description, //事件的描述，在js中会转译成UTF-8
		location, //事件的地点，在js中会转译成UTF-8
		summary, //事件的简短描述，在js中会转译成UTF-8
		start, //事件的开始时间，格式：2013-03-15T18:00:00
		end; //事件的结束时间，如果没有结束时间，默认一个小时，格式：2013-03-15T23:00:00
		
	}

	public enum EVENTS {

		//事件名称
		
		ready, //在mraid脚本运行同时就会发这个事件，广告状态为出现并准备接收mraid属性。一般用于首次监听
		error, //在mraid发生错误的情况下触发，例如服务未定义
		stateChange, //当state改变的时候会触发该事件，当前state作为参数传递，如果监听该事件，那需要在事件处理函数中使用mraid.getState()方法获取具体状态
		viewableChange, //当viewable(状态)改变的时候会触发该事件，开发者如果使用自身的绘制或者用于监听该事件，那需要在事件处理函数中使用mraid.isViewable()方法获取具体状态
		calendarAddedEvent, //插入日历事情成功回调该事件，如果插入失败则会回调error事件
		pictureAdded, //保存图片成功回调该事件，如果插入失败则会回调error事件
		sizeChange; //当视图大小改变时调用该方法
		
	}

	public enum EXPAND_PROPERTIES {
		
		//设置或获取可预期的属性
		width, //预期展开后视图的宽
		height, //预期展开后视图的高
		useCustomClose, //是否使用开发者自定义视图还是使用SDK的关闭按钮，默认值为false(使用flash脚本)
		isModal; //广告视图接收到的用户操作。如果为true，表明广告视图接收到的是用户操作时，用户操作不会传递到广告视图后面的视图；false时，用户操作会传递到广告视图后面的视图
		

	}

	/**
	 * 设备特性
	 */
	public enum FEATURES {
		
			sms, //sms功能权限
			tel, //拨打电话权限
			calendar, //插入日历权限
			storePicture, //保存图片权限
			inlineVideo; //内嵌视屏权限
			
	}

	/**
	 * 视图屏幕显示
	 */
	public enum FORCE_ORIENTATION_PROPERTIES {

		portrait, //纵向显示
		landscape, //横向显示
		none; //无
		
	}

	/**
	 * 屏幕方向属性
	 */
	public enum ORIENTATION_PROPERTIES {
		
		allowOrientationChange, //boolean类型  是否允许广告组件改变屏幕方向
		forceOrientation; //String类型  portrait 纵向显示 landscape 横向显示 none 无
		
	}

	/**
	 * 广告形式
	 */
	public enum PLACEMENT_TYPES {

		inline, //内嵌广告
		interstitial //插page广告
		
	}

	/**
	 * 关闭位置类型
	 */
	public enum RESIZE_CUSTOM_CLOSE_POSITION {

		/**
		 * ordinal() follows declaration order, so inserting or reordering constants changes their
		 * ordinals.
		 */
		top_left,
		top_right,
		top_center,
		center,
		bottom_left,
		bottom_right,
		bottom_center;
		
	}

	/**
	 * resize自定义参数值
	 */
	public enum RESIZE_PROPERTIES {

			width, //预期展开后视图的宽,不可用小于50或大于屏幕宽度
			height, //预期展开后视图的高
			customClosePosition, //关闭按钮的设置
			offsetX, //+-500
			offsetY, //+-500
			allowOffscreen; //默认值为false，关闭按钮和视图都不能超过屏幕边界
		
	}

	public enum STATES {

			//有关视图的状态
			loading, //开始加载准备广告内容，不可显示和传递
			/**
			 * Upper case, unlike its siblings, because default is a reserved word in Java. name()
			 * therefore returns "DEFAULT".
			 */
			DEFAULT, //广告内容已载入，默认状态为可显示和传递
			expanded, //广告已展开
			resized, //广告已调整大小
			hidden; //广告已隐藏
		
	}
	
}
