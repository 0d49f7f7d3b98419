package hugh.android.app.adsmogo.util;

// 性别枚举类
public enum Gender {

	UNKNOWN, // 未知
	MALE, // 男
	FEMALE; // 女
}
