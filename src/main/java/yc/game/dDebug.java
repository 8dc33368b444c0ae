/*
 * Compile-time switches for debug drawing, cheats and touch input, plus an assertion hook; each
 * flag is a static final boolean, so changing one means rebuilding, and only releaseVision is
 * true.
 */
package yc.game;

public class dDebug
{
	/**
	 * Stays true while every debug, cheat and input switch below is false; _assert checks nothing
	 * either, yet callers still evaluate both of its arguments before the call.
	 */
	public static final boolean releaseVision = true;
	// 以下参数勿动 -- 调试相关
	// (***********************************************************)

	// 调试信息.
	public static final boolean	showDebugInfo			= false;

	public static final boolean	showErrorInfo			= false;

	// 测试对话、任务等
	public static final boolean	drawDataValue			= false;

	public static final boolean	drawBuildValue			= false;

	public static final boolean	drawBuildObjectValue	= false;

	public static final boolean	drawScriptID			= false;

	// 绘制触发点，碰撞框
	public static final boolean	drawActiveBox			= false;

	// 绘制地图阻挡.
	public static final boolean	drawMapGrid				= false;

	// 绘制碰撞边框.
	public static final boolean	drawCollisionBound		= false;

	public static final boolean	drawEnemyBoxes			= false;

	public static final boolean	drawDrawShellIDAndDrawListOffset = false;

	// 绘制控件ID. 非显示ID \ (>.<) /
	public static final boolean	drawActorID				= false;

	// 绘制攻击范围.
	public static final boolean	drawAttackBound			= false;

	public static final boolean	drawMemoryInfo			= false;

	public static final boolean	drawZ					= false;

	public static final boolean	drawObjectFootPoint		= false;

	// 是否是像素条.
	public static final boolean	isShowBox				= false;

	// 英雄无敌.
	public static final boolean	isHeroInvincibility		= false;

	// 英雄无视碰撞.
	public static final boolean	isHeroNoCollision		= false;

	// 是否响应点击事件
	public static final boolean	isRespondPointAction	= false;

	// 发布版本中断言不做任何检查
	public static void _assert(boolean cond, String msg)
	{
	}
	
}
