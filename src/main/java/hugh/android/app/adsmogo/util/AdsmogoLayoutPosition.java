package hugh.android.app.adsmogo.util;

/**
 * Nine anchors, row by row from top to bottom and left to right within each row. The declaration
 * order fixes the ordinals 0..8.
 */
public enum AdsmogoLayoutPosition {
    LEFT_TOP,		//左上
    CENTER_TOP,		//中上   
    RIGHT_TOP,		//右上
    LEFT_MIDDLE,  	//中坐
    CENTER_MIDDLE,	//中中
    RIGHT_MIDDLE,	//中右
    LEFT_BOTTOM,	//下左
    CENTER_BOTTOM,	//下中
    RIGHT_BOTTOM	//下右
}
