/*
 * Assigns fixed short numbers to named screens and to the controls on them. The Form_ constants
 * give each form a distinct value from 0 through 47. Each B_ group, named after a form, numbers
 * its controls from 1 upward, and the next group starts again at 1. So a control value alone is
 * ambiguous, for example 1 is B_cover_or1, B_beibao_or1 and many others, and only the pair of form
 * value and control value picks out one control. No state or call order is involved, since the
 * interface holds only compile-time constants.
 */
package yc.game;

/**
 * Every field here is implicitly public, static and final and is set from a constant expression,
 * so each value is copied into any class that names it when that class is compiled; after changing
 * a value, recompile every user of it or they keep the old number. Because the values are
 * constants, they can serve as switch case labels. A single switch can hold labels from only one
 * B_ group, because two groups reusing a value, such as B_cover_bt1 and B_beibao_bt1 both equal to
 * 3, would be duplicate case labels and fail to compile.
 */
public interface dFormID {
	//表单
	public final short Form_cover = 0;
	public final short Form_lording_N = 1;
	public final short Form_beibao = 2;
	public final short Form_xiangqian = 3;
	public final short Form_hecheng = 4;
	public final short Form_renwu = 5;
	public final short Form_jineng = 6;
	public final short Form_shangdian = 7;
	public final short Form_pingmu1 = 8;
	public final short Form_pingmu2 = 9;
	public final short Form_pingmu3 = 10;
	public final short Form_cundang = 11;
	public final short Form_erj_1 = 12;
	public final short Form_erj_2 = 13;
	public final short Form_buygame = 14;
	public final short Form_exitfb = 15;
	public final short Form_daditu = 16;
	public final short Form_buyitem = 17;
	public final short Form_xitong = 18;
	public final short Form_shangcheng = 19;
	public final short Form_siwang = 20;
	public final short Form_tongji = 21;
	public final short Form_libao = 22;
	public final short Form_beibao1 = 23;
	public final short Form_beibao2 = 24;
	public final short Form_beibao3 = 25;
	public final short Form_beibao4 = 26;
	public final short Form_beibao5 = 27;
	public final short Form_beibao6 = 28;
	public final short Form_beibao7 = 29;
	public final short Form_beibao8 = 30;
	public final short Form_ready = 31;
	public final short Form_fuben = 32;
	public final short Form_guoguan = 33;
	public final short Form_jifei1 = 34;
	public final short Form_erji_2 = 35;
	public final short Form_qifu_1 = 36;
	public final short Form_qifu_4 = 37;
	public final short Form_qifu_2 = 38;
	public final short Form_qifu_3 = 39;
	public final short Form_renwu_1 = 40;
	public final short Form_pingmu4 = 41;
	public final short Form_tuijian = 42;
	public final short Form_qiangzhi_1 = 43;
	public final short Form_duihua_1 = 44;
	public final short Form_guanyu= 45;
	public final short Form_libaotehui= 46;
	/**
	 * Form_erji3 is the highest form value. A new form placed after it would take 48 to keep the
	 * run unbroken. Reusing a value already present would make two forms indistinguishable
	 * wherever they are compared by value.
	 */
	public final short Form_erji3= 47;
	//控件
	public final short B_cover_or1 = 1;
	public final short B_cover_or2 = 2;
	public final short B_cover_bt1 = 3;	
	public final short B_cover_bt2 = 4;	
	public final short B_cover_bt3 = 5;
	public final short B_cover_bt4 = 6;
	public final short B_cover_bt5 = 7;
	public final short B_cover_bt6 = 8;
	public final short B_cover_bt7 = 9;
	public final short B_cover_bt8 = 10;

	/**
	 * B_lording_N_bt1 is the only constant whose name matches Form_lording_N, so its group has a
	 * single value, 1.
	 */
	public final short  B_lording_N_bt1  = 1;

	/**
	 * The beibao group covers 1 through 7: or entries, then bt, then tb. Its values repeat those
	 * of the beibao1 to beibao8 groups below, so code has to know which of those forms is meant
	 * before a value can be read.
	 */
	public final short  B_beibao_or1 = 1;
	public final short  B_beibao_or2 = 2;
	public final short  B_beibao_bt1 = 3;
	public final short  B_beibao_bt2 = 4;
	public final short  B_beibao_bt3 = 5;
	public final short  B_beibao_tb1 = 6;
	public final short  B_beibao_tb2 = 7;

	/**
	 * In beibao1 the single or5 entry takes 1, the fourteen tb entries take 2 through 15, and bt1
	 * through bt4 follow at 16 through 19. So the digit in a name is not its value here: tb1 is 2
	 * and bt1 is 16.
	 */
	public final short  B_beibao1_or5 = 1;
	public final short  B_beibao1_tb1 = 2;
	public final short  B_beibao1_tb2 = 3;
	public final short  B_beibao1_tb3 = 4;
	public final short  B_beibao1_tb4 = 5;
	public final short  B_beibao1_tb5 = 6;
	public final short  B_beibao1_tb6 = 7;
	public final short  B_beibao1_tb7 = 8;
	public final short  B_beibao1_tb8 = 9;
	public final short  B_beibao1_tb9 = 10;
	public final short  B_beibao1_tb10 = 11;
	public final short  B_beibao1_tb11 = 12;
	public final short  B_beibao1_tb12 = 13;
	public final short  B_beibao1_tb13 = 14;
	public final short  B_beibao1_tb14 = 15;
	public final short  B_beibao1_bt1 = 16;
	public final short  B_beibao1_bt2 = 17;
	public final short  B_beibao1_bt3 = 18;
	public final short  B_beibao1_bt4 = 19;

	/**
	 * Beibao2 gives or3 the value 1 and bt4 through bt10 the values 2 through 8. The single tb3
	 * comes last at 9, so the digits in the names start from 3 and 4 rather than 1.
	 */
	public final short  B_beibao2_or3 = 1;
	public final short  B_beibao2_bt4 = 2;
	public final short  B_beibao2_bt5 = 3;
	public final short  B_beibao2_bt6 = 4;
	public final short  B_beibao2_bt7 = 5;
	public final short  B_beibao2_bt8 = 6;
	public final short  B_beibao2_bt9 = 7;
	public final short  B_beibao2_bt10 = 8;
	public final short  B_beibao2_tb3 = 9;

	/**
	 * Beibao3 runs 1 through 13 with each value used once, but not in line order at the end. tb10
	 * takes 13 while the bt18 line after it takes 12, so both lines have to be read when picking
	 * the next free value.
	 */
	public final short  B_beibao3_or3 = 1;
	public final short  B_beibao3_bt4 = 2;
	public final short  B_beibao3_bt5 = 3;
	public final short  B_beibao3_bt6 = 4;
	public final short  B_beibao3_bt7 = 5;
	public final short  B_beibao3_bt8 = 6;
	public final short  B_beibao3_bt9 = 7;
	public final short  B_beibao3_bt17 = 8;
	public final short  B_beibao3_tb5 = 9;
	public final short  B_beibao3_tb7 = 10;
	public final short  B_beibao3_tb9 = 11;
	/**
	 * tb10 is 13 and sits above bt18 at 12. Sorting these lines by value would swap them.
	 */
	public final short  B_beibao3_tb10 = 13;
	public final short  B_beibao3_bt18 = 12;
	
	/**
	 * Beibao4 puts or5 at 1, its two tb entries on the next lines, and its bt entries from bt18 at
	 * 2 up to bt39 at 23. The whole group fills 1 through 25 once each.
	 */
	public final short  B_beibao4_or5= 1;
	/**
	 * The tb4 and tb5 values, 24 and 25, follow the last bt value, 23, in the list below even
	 * though these two lines come first.
	 */
	public final short  B_beibao4_tb4 = 24;
	public final short  B_beibao4_tb5 = 25;

	public final short  B_beibao4_bt18= 2;
	public final short  B_beibao4_bt19= 3;
	public final short  B_beibao4_bt20= 4;
	public final short  B_beibao4_bt21= 5;
	public final short  B_beibao4_bt22= 6;
	public final short  B_beibao4_bt23= 7;
	public final short  B_beibao4_bt24= 8;
	public final short  B_beibao4_bt25= 9;
	public final short  B_beibao4_bt26= 10;
	public final short  B_beibao4_bt27= 11;
	public final short  B_beibao4_bt28= 12;
	public final short  B_beibao4_bt29= 13;
	public final short  B_beibao4_bt30= 14;
	public final short  B_beibao4_bt31= 15;
	public final short  B_beibao4_bt32= 16;
	public final short  B_beibao4_bt33= 17;
	public final short  B_beibao4_bt34= 18;
	public final short  B_beibao4_bt35= 19;
	public final short  B_beibao4_bt36= 20;
	public final short  B_beibao4_bt37= 21;
	public final short  B_beibao4_bt38= 22;
	public final short  B_beibao4_bt39= 23;


	/**
	 * Beibao5 runs from or1 at 1 through tb2 at 24. Its bt names go bt1 at 2 and then bt3 at 3, so
	 * from bt3 onward each bt digit equals its value, up to bt22 at 22, while bt1 does not follow
	 * that rule.
	 */
	public final short  B_beibao5_or1= 1;
	public final short  B_beibao5_bt1= 2;
	public final short  B_beibao5_bt3= 3;
	public final short  B_beibao5_bt4= 4;
	public final short  B_beibao5_bt5= 5;
	public final short  B_beibao5_bt6= 6;
	public final short  B_beibao5_bt7= 7;
	public final short  B_beibao5_bt8= 8;
	public final short  B_beibao5_bt9= 9;
	public final short  B_beibao5_bt10= 10;
	public final short  B_beibao5_bt11= 11;
	public final short  B_beibao5_bt12= 12;
	public final short  B_beibao5_bt13= 13;
	public final short  B_beibao5_bt14= 14;
	public final short  B_beibao5_bt15= 15;
	public final short  B_beibao5_bt16= 16;
	public final short  B_beibao5_bt17= 17;
	public final short  B_beibao5_bt18= 18;
	public final short  B_beibao5_bt19= 19;
	public final short  B_beibao5_bt20= 20;
	public final short  B_beibao5_bt21= 21;
	public final short  B_beibao5_bt22= 22;
	public final short  B_beibao5_tb1= 23;
	public final short  B_beibao5_tb2= 24;
	
	
	/**
	 * Beibao6 runs or1 at 1, bt1 through bt7 at 2 through 8, and tb1 through tb3 at 9 through 11.
	 * Then bt8 at 12 comes before tb4 at 13, so the bt and tb runs interleave at the end.
	 */
	public final short  B_beibao6_or1= 1;
	public final short  B_beibao6_bt1= 2;
	public final short  B_beibao6_bt2= 3;
	public final short  B_beibao6_bt3= 4;
	public final short  B_beibao6_bt4= 5;
	public final short  B_beibao6_bt5= 6;
	public final short  B_beibao6_bt6= 7;
	public final short  B_beibao6_bt7= 8;
	public final short  B_beibao6_tb1= 9;
	public final short  B_beibao6_tb2= 10;
	public final short  B_beibao6_tb3= 11;
	public final short  B_beibao6_bt8= 12;
	public final short  B_beibao6_tb4= 13;
	
	/**
	 * Beibao7 is short: or1 at 1, a single bt7 at 2, then tb1 through tb3 at 3 through 5.
	 */
	public final short  B_beibao7_or1= 1;
	public final short  B_beibao7_bt7= 2;
	public final short  B_beibao7_tb1= 3;
	public final short  B_beibao7_tb2= 4;
	public final short  B_beibao7_tb3= 5;
	
	
	/**
	 * Beibao8 gives each of its thirteen names the same value as the beibao6 name with the same
	 * suffix: or1 1, bt1 through bt7 2 through 8, tb1 through tb3 9 through 11, bt8 12, tb4 13.
	 * Code that handles both forms can therefore compare against either group's constants with the
	 * same result.
	 */
	public final short  B_beibao8_or1= 1;
	public final short  B_beibao8_bt1= 2;
	public final short  B_beibao8_bt2= 3;
	public final short  B_beibao8_bt3= 4;
	public final short  B_beibao8_bt4= 5;
	public final short  B_beibao8_bt5= 6;
	public final short  B_beibao8_bt6= 7;
	public final short  B_beibao8_bt7= 8;
	public final short  B_beibao8_tb1= 9;
	public final short  B_beibao8_tb2= 10;
	public final short  B_beibao8_tb3= 11;
	public final short  B_beibao8_bt8= 12;
	public final short  B_beibao8_tb4= 13;
	
	
	
	
	
	
	/**
	 * Xiangqian is the largest group, ending at bt41 with 58, the highest control value in the
	 * file and well inside the range of short. The bt names go from bt4 at 7 straight to bt7 at 8,
	 * and a second run of bt31 through bt41 starts at 48 after the sixteen tb entries at 32
	 * through 47.
	 */
	public final short  B_xiangqian_or1= 1;
	public final short  B_xiangqian_or2= 2;
	public final short  B_xiangqian_or3= 3;
	public final short  B_xiangqian_bt1= 4;
	public final short  B_xiangqian_bt2= 5;
	public final short  B_xiangqian_bt3= 6;
	public final short  B_xiangqian_bt4= 7;
	public final short  B_xiangqian_bt7= 8;
	public final short  B_xiangqian_bt8= 9;
	public final short  B_xiangqian_bt9= 10;
	public final short  B_xiangqian_bt10= 11;
	public final short  B_xiangqian_bt11= 12;
	public final short  B_xiangqian_bt12= 13;
	public final short  B_xiangqian_bt13= 14;
	public final short  B_xiangqian_bt14= 15;
	public final short  B_xiangqian_bt15= 16;
	public final short  B_xiangqian_bt16= 17;
	public final short  B_xiangqian_bt17= 18;
	public final short  B_xiangqian_bt18= 19;
	public final short  B_xiangqian_bt19= 20;
	public final short  B_xiangqian_bt20= 21;
	public final short  B_xiangqian_bt21= 22;
	public final short  B_xiangqian_bt22= 23;
	public final short  B_xiangqian_bt23= 24;
	public final short  B_xiangqian_bt24= 25;
	public final short  B_xiangqian_bt25= 26;
	public final short  B_xiangqian_bt26= 27;
	public final short  B_xiangqian_bt27= 28;
	public final short  B_xiangqian_bt28= 29;
	public final short  B_xiangqian_bt29= 30;
	public final short  B_xiangqian_bt30= 31;
	public final short  B_xiangqian_tb1= 32;
	public final short  B_xiangqian_tb2= 33;
	public final short  B_xiangqian_tb3= 34;
	public final short  B_xiangqian_tb4= 35;
	public final short  B_xiangqian_tb5= 36;
	public final short  B_xiangqian_tb6= 37;
	public final short  B_xiangqian_tb7= 38;
	public final short  B_xiangqian_tb8= 39;
	public final short  B_xiangqian_tb9= 40;
	public final short  B_xiangqian_tb10= 41;
	public final short  B_xiangqian_tb11= 42;
	public final short  B_xiangqian_tb12= 43;
	public final short  B_xiangqian_tb13= 44;
	public final short  B_xiangqian_tb14= 45;
	public final short  B_xiangqian_tb15= 46;
	public final short  B_xiangqian_tb16= 47;
	/**
	 * This second bt run continues the numbering after tb16 at 47 rather than after bt30 at 31.
	 */
	public final short  B_xiangqian_bt31= 48;
	public final short  B_xiangqian_bt32= 49;
	public final short  B_xiangqian_bt33= 50;
	public final short  B_xiangqian_bt34= 51;
	public final short  B_xiangqian_bt35= 52;
	public final short  B_xiangqian_bt36= 53;
	public final short  B_xiangqian_bt37= 54;
	public final short  B_xiangqian_bt38= 55;
	public final short  B_xiangqian_bt39= 56;
	public final short  B_xiangqian_bt40= 57;
	public final short  B_xiangqian_bt41= 58;
	

	
	/**
	 * Hecheng has four or entries at 1 through 4 and then bt entries from 5. Its numbering does
	 * not follow the name digits in places: bt24 sits between bt7 at 10 and bt8 at 12 and takes
	 * 11, and the tb run goes from tb2 at 28 to tb4 at 29.
	 */
	public final short  B_hecheng_or1= 1;
	public final short  B_hecheng_or2= 2;
	public final short  B_hecheng_or3= 3;
	public final short  B_hecheng_or4= 4;
	public final short  B_hecheng_bt1= 5;
	public final short  B_hecheng_bt2= 6;
	public final short  B_hecheng_bt3= 7;
	public final short  B_hecheng_bt4= 8;
	public final short  B_hecheng_bt6= 9;
	public final short  B_hecheng_bt7= 10;
	/**
	 * bt24 is 11, so the bt values from 5 to 26 are not in name order.
	 */
	public final short  B_hecheng_bt24= 11;
	public final short  B_hecheng_bt8= 12;
	public final short  B_hecheng_bt9= 13;
	public final short  B_hecheng_bt10= 14;
	public final short  B_hecheng_bt11= 15;
	public final short  B_hecheng_bt12= 16;
	public final short  B_hecheng_bt13= 17;
	public final short  B_hecheng_bt14= 18;
	public final short  B_hecheng_bt15= 19;
	public final short  B_hecheng_bt16= 20;
	public final short  B_hecheng_bt17= 21;
	public final short  B_hecheng_bt18= 22;
	public final short  B_hecheng_bt19= 23;
	public final short  B_hecheng_bt20= 24;
	public final short  B_hecheng_bt21= 25;
	public final short  B_hecheng_bt22= 26;
	public final short  B_hecheng_tb1= 27;
	public final short  B_hecheng_tb2= 28;
	public final short  B_hecheng_tb4= 29;
	public final short  B_hecheng_tb5= 30;
	public final short  B_hecheng_tb6= 31;
	public final short  B_hecheng_tb7= 32;
	public final short  B_hecheng_tb8= 33;
	public final short  B_hecheng_tb9= 34;
	public final short  B_hecheng_tb10= 35;
	public final short  B_hecheng_tb11= 36;
	public final short  B_hecheng_tb12= 37;
	public final short  B_hecheng_tb13= 38;
	public final short  B_hecheng_tb14= 39;
	public final short  B_hecheng_tb15= 40;
	public final short  B_hecheng_tb16= 41;
	public final short  B_hecheng_tb17= 42;
	public final short  B_hecheng_tb18= 43;
	public final short  B_hecheng_tb19= 44;
	public final short  B_hecheng_tb20= 45;
	public final short  B_hecheng_tb21= 46;
	/**
	 * bt23 closes the group at 47, after tb21 at 46 rather than next to bt22 at 26.
	 */
	public final short  B_hecheng_bt23= 47;

	
	/**
	 * Renwu runs without breaks: six or entries at 1 through 6, eight bt entries at 7 through 14,
	 * and eleven tb entries at 15 through 25.
	 */
	public final short  B_renwu_or1= 1;
	public final short  B_renwu_or2= 2;
	public final short  B_renwu_or3= 3;
	public final short  B_renwu_or4= 4;
	public final short  B_renwu_or5= 5;	
	public final short  B_renwu_or6= 6;
	public final short  B_renwu_bt1= 7;
	public final short  B_renwu_bt2= 8;
	public final short  B_renwu_bt3= 9;
	public final short  B_renwu_bt4= 10;	
	public final short  B_renwu_bt5= 11;
	public final short  B_renwu_bt6= 12;
	public final short  B_renwu_bt7= 13;
	public final short  B_renwu_bt8= 14;
	public final short  B_renwu_tb1= 15;
	public final short  B_renwu_tb2= 16;	
	public final short  B_renwu_tb3= 17;
	public final short  B_renwu_tb4= 18;
	public final short  B_renwu_tb5= 19;
	public final short  B_renwu_tb6= 20;
	public final short  B_renwu_tb7= 21;	
	public final short  B_renwu_tb8= 22;
	public final short  B_renwu_tb9= 23;
	public final short  B_renwu_tb10= 24;
	public final short  B_renwu_tb11= 25;
	
	/**
	 * Jineng puts four or entries at 1 through 4, bt1 through bt32 at 5 through 36, and then the
	 * tb entries. In this group the value of each bt is its digit plus four, so bt10 is 14.
	 */
	public final short  B_jineng_or1= 1;
	public final short  B_jineng_or2= 2;
	public final short  B_jineng_or3= 3;
	public final short  B_jineng_or4= 4;
	
	public final short  B_jineng_bt1= 5;
	public final short  B_jineng_bt2= 6;
	public final short  B_jineng_bt3= 7;
	public final short  B_jineng_bt4= 8;
	public final short  B_jineng_bt5= 9;	
	public final short  B_jineng_bt6= 10;
	public final short  B_jineng_bt7= 11;
	public final short  B_jineng_bt8= 12;
	public final short  B_jineng_bt9= 13;
	public final short  B_jineng_bt10= 14;
	public final short  B_jineng_bt11= 15;	
	public final short  B_jineng_bt12= 16;
	public final short  B_jineng_bt13= 17;
	public final short  B_jineng_bt14= 18;
	public final short  B_jineng_bt15= 19;
	public final short  B_jineng_bt16= 20;	
	public final short  B_jineng_bt17= 21;
	public final short  B_jineng_bt18= 22;
	public final short  B_jineng_bt19= 23;
	public final short  B_jineng_bt20= 24;
	public final short  B_jineng_bt21= 25;	
	public final short  B_jineng_bt22= 26;
	public final short  B_jineng_bt23= 27;
	public final short  B_jineng_bt24= 28;
	public final short  B_jineng_bt25= 29;

	public final short  B_jineng_bt26= 30;	
	public final short  B_jineng_bt27= 31;
	public final short  B_jineng_bt28= 32;
	public final short  B_jineng_bt29= 33;
	public final short  B_jineng_bt30= 34;
	public final short  B_jineng_bt31= 35;	
	public final short  B_jineng_bt32= 36;
	public final short  B_jineng_tb1= 37;
	public final short  B_jineng_tb2= 38;	
	/**
	 * After tb2 at 38 the tb names go on from tb9 at 39, so tb digits and values differ by 30 from
	 * here to tb23 at 53.
	 */
	public final short  B_jineng_tb9= 39;
	public final short  B_jineng_tb10= 40;
	public final short  B_jineng_tb11= 41;
	public final short  B_jineng_tb12= 42;
	public final short  B_jineng_tb13= 43;	
	public final short  B_jineng_tb14= 44;
	public final short  B_jineng_tb15= 45;
	public final short  B_jineng_tb16= 46;
	public final short  B_jineng_tb17= 47;	
	public final short  B_jineng_tb18= 48;
	public final short  B_jineng_tb19= 49;
	public final short  B_jineng_tb20= 50;
	public final short  B_jineng_tb21= 51;
	public final short  B_jineng_tb22= 52;
	public final short  B_jineng_tb23= 53;
	
	/**
	 * Shangdian starts with five or entries at 1 through 5, then bt1 through bt15 at 6 through 20.
	 * The value of each of these bt entries is its digit plus five.
	 */
	public final short  B_shangdian_or1= 1;
	public final short  B_shangdian_or2= 2;
	public final short  B_shangdian_or3= 3;	
	public final short  B_shangdian_or4= 4;
	public final short  B_shangdian_or5= 5;
	
	public final short  B_shangdian_bt1= 6;
	public final short  B_shangdian_bt2= 7;
	public final short  B_shangdian_bt3= 8;
	public final short  B_shangdian_bt4= 9;
	public final short  B_shangdian_bt5= 10;
	public final short  B_shangdian_bt6= 11;
	public final short  B_shangdian_bt7= 12;
	public final short  B_shangdian_bt8= 13;
	public final short  B_shangdian_bt9= 14;
	public final short  B_shangdian_bt10= 15;
	public final short  B_shangdian_bt11= 16;
	public final short  B_shangdian_bt12= 17;
	public final short  B_shangdian_bt13= 18;
	public final short  B_shangdian_bt14= 19;
	public final short  B_shangdian_bt15= 20;
	/**
	 * bt16 is 50, one above the last tb value of 49, rather than 21, which tb1 already takes.
	 */
	public final short  B_shangdian_bt16= 50;
	
	
	/**
	 * tb1 through tb29 take 21 through 49, so each tb value is its digit plus 20.
	 */
	public final short  B_shangdian_tb1= 21;
	public final short  B_shangdian_tb2= 22;
	public final short  B_shangdian_tb3= 23;
	public final short  B_shangdian_tb4= 24;
	public final short  B_shangdian_tb5= 25;
	public final short  B_shangdian_tb6= 26;
	public final short  B_shangdian_tb7= 27;
	public final short  B_shangdian_tb8= 28;
	public final short  B_shangdian_tb9= 29;
	public final short  B_shangdian_tb10= 30;
	public final short  B_shangdian_tb11= 31;
	public final short  B_shangdian_tb12= 32;
	public final short  B_shangdian_tb13= 33;
	public final short  B_shangdian_tb14= 34;
	public final short  B_shangdian_tb15= 35;
	public final short  B_shangdian_tb16= 36;
	public final short  B_shangdian_tb17= 37;
	public final short  B_shangdian_tb18= 38;
	public final short  B_shangdian_tb19= 39;
	public final short  B_shangdian_tb20= 40;
	public final short  B_shangdian_tb21= 41;
	public final short  B_shangdian_tb22= 42;
	public final short  B_shangdian_tb23= 43;
	public final short  B_shangdian_tb24= 44;
	public final short  B_shangdian_tb25= 45;
	public final short  B_shangdian_tb26= 46;
	public final short  B_shangdian_tb27= 47;
	public final short  B_shangdian_tb28= 48;
	public final short  B_shangdian_tb29= 49;
	
	
	
	/**
	 * Guanyu has just two controls, or1 at 1 and tb1 at 2.
	 */
	public final short  B_guanyu_or1 = 1;
	public final short  B_guanyu_tb1 = 2;
	
	/**
	 * Libao lists or1, or2 and bt1 through bt4 at 1 through 6, then tb1 through tb3 at 7 through
	 * 9. The bt run resumes at 10, and from bt8 at 12 to bt21 at 25 each bt value is its digit
	 * plus four.
	 */
	public final short  B_libao_or1 = 1;
	public final short  B_libao_or2 = 2;
	public final short  B_libao_bt1 = 3;
	public final short  B_libao_bt2 = 4;
	public final short  B_libao_bt3 = 5;
	public final short  B_libao_bt4 = 6;
	public final short  B_libao_tb1 = 7;
	public final short  B_libao_tb2 = 8;
	public final short  B_libao_tb3 = 9;
	public final short  B_libao_bt5 = 10;
	public final short  B_libao_bt6 = 11;
	public final short  B_libao_bt8 = 12;
	public final short  B_libao_bt9 = 13;
	public final short  B_libao_bt10 = 14;
	public final short  B_libao_bt11 = 15;
	public final short  B_libao_bt12 = 16;
	public final short  B_libao_bt13 = 17;
	public final short  B_libao_bt14 = 18;
	public final short  B_libao_bt15 = 19;
	public final short  B_libao_bt16 = 20;
	public final short  B_libao_bt17 = 21;
	public final short  B_libao_bt18 = 22;
	public final short  B_libao_bt19 = 23;
	public final short  B_libao_bt20 = 24;
	public final short  B_libao_bt21 = 25;

	/**
	 * Libaotehui has five or entries at 1 through 5 and three bt entries at 6 through 8. This
	 * group's name matches Form_libaotehui, while the libao group above matches Form_libao.
	 */
	public final short  B_libaotehui_or1 = 1;
	public final short  B_libaotehui_or2 = 2;
	public final short  B_libaotehui_or3 = 3;
	public final short  B_libaotehui_or4 = 4;
	public final short  B_libaotehui_or5 = 5;
	public final short  B_libaotehui_bt1 = 6;
	public final short  B_libaotehui_bt2 = 7;
	public final short  B_libaotehui_bt3 = 8;

	/**
	 * Fuben fills 1 through 29 once each, but the lines are not in value order: bt16 through bt18
	 * start at 9, and the 8 between bt5 and bt16 is held by bt19 on the last line of the group.
	 * tb15 takes 16 between tb4 and tb5.
	 */
	public final short  B_fuben_or1 = 1;
	public final short  B_fuben_or2 = 2;
	public final short  B_fuben_bt1 = 3;
	public final short  B_fuben_bt2 = 4;
	public final short  B_fuben_bt3 = 5;
	public final short  B_fuben_bt4 = 6;
	public final short  B_fuben_bt5 = 7;
	public final short  B_fuben_bt16 = 9;
	public final short  B_fuben_bt17 = 10;
	public final short  B_fuben_bt18 = 11;
	public final short  B_fuben_tb1 = 12;
	public final short  B_fuben_tb2 = 13;
	public final short  B_fuben_tb3 = 14;
	public final short  B_fuben_tb4 = 15;
	public final short  B_fuben_tb15 = 16;
	public final short  B_fuben_tb5 = 17;
	public final short  B_fuben_tb6 = 18;
	public final short  B_fuben_tb7 = 19;
	public final short  B_fuben_tb8 = 20;
	public final short  B_fuben_tb9 = 21;
	public final short  B_fuben_tb10 = 22;
	public final short  B_fuben_tb11 = 23;
	public final short  B_fuben_tb12 = 24;
	public final short  B_fuben_tb13 = 25;
	public final short  B_fuben_tb14 = 26;
	public final short  B_fuben_bt20 = 27;
	public final short  B_fuben_bt21 = 28;
	public final short  B_fuben_bt22 = 29;
	/**
	 * bt19 is 8. Any new fuben control needs a value above 29, not 8.
	 */
	public final short  B_fuben_bt19 = 8;


	/**
	 * Guoguan starts with or2 at 1. Its single tb2 at 8 sits between bt16 at 7 and bt17 at 9, so
	 * the bt values skip 8.
	 */
	public final short  B_guoguan_or2 =1;
	public final short  B_guoguan_bt11 = 2;
	public final short  B_guoguan_bt12 = 3;
	public final short  B_guoguan_bt13 = 4;
	public final short  B_guoguan_bt14 = 5;
	public final short  B_guoguan_bt15 = 6;
	public final short  B_guoguan_bt16 = 7;
	public final short  B_guoguan_tb2 = 8;
	public final short  B_guoguan_bt17 = 9;
	public final short  B_guoguan_bt18 = 10;
	public final short  B_guoguan_bt19 = 11;
	public final short  B_guoguan_bt20 = 12;
	public final short  B_guoguan_bt21 = 13;
	public final short  B_guoguan_bt22 = 14;

	/**
	 * Jifei1 runs or1 and or2 at 1 and 2, then bt1 through bt8 at 3 through 10, so each bt value
	 * is its digit plus two.
	 */
	public final short  B_jifei1_or1 =1;
	public final short  B_jifei1_or2 =2;
	public final short  B_jifei1_bt1 =3;
	public final short  B_jifei1_bt2 =4;
	public final short  B_jifei1_bt3 =5;
	public final short  B_jifei1_bt4 =6;
	public final short  B_jifei1_bt5 =7;
	public final short  B_jifei1_bt6 =8;
	public final short  B_jifei1_bt7 =9;
	public final short  B_jifei1_bt8 =10;
	
	/**
	 * This group's name matches Form_erji_2 at 35, not Form_erj_2 at 13, which has its own B_erj_2
	 * group further down; the two names differ only by the letter i.
	 */
	public final short  B_erji_2_or1 =1;
	public final short  B_erji_2_tb1 =2;
	
	
	/**
	 * Qifu_1 numbers three or entries at 1 through 3 and bt1 through bt22 at 4 through 25,
	 * followed by tb1 through tb5 at 26 through 30.
	 */
	public final short  B_qifu_1_or1 =1;
	public final short  B_qifu_1_or2 =2;
	public final short  B_qifu_1_or3 =3;
	public final short  B_qifu_1_bt1 =4;
	public final short  B_qifu_1_bt2 =5;
	public final short  B_qifu_1_bt3 =6;
	public final short  B_qifu_1_bt4 =7;
	public final short  B_qifu_1_bt5 =8;
	public final short  B_qifu_1_bt6 =9;
	public final short  B_qifu_1_bt7 =10;
	public final short  B_qifu_1_bt8 =11;
	public final short  B_qifu_1_bt9 =12;
	public final short  B_qifu_1_bt10 =13;
	public final short  B_qifu_1_bt11 =14;
	public final short  B_qifu_1_bt12 =15;
	public final short  B_qifu_1_bt13 =16;
	public final short  B_qifu_1_bt14 =17;
	public final short  B_qifu_1_bt15 =18;
	public final short  B_qifu_1_bt16 =19;
	public final short  B_qifu_1_bt17 =20;
	public final short  B_qifu_1_bt18 =21;
	public final short  B_qifu_1_bt19 =22;
	public final short  B_qifu_1_bt20 =23;
	public final short  B_qifu_1_bt21 =24;
	public final short  B_qifu_1_bt22 =25;
	
	public final short  B_qifu_1_tb1 =26;
	public final short  B_qifu_1_tb2 =27;
	public final short  B_qifu_1_tb3 =28;
	public final short  B_qifu_1_tb4 =29;
	public final short  B_qifu_1_tb5 =30;
	
	/**
	 * bt23 and bt24 continue after the tb run at 31 and 32 rather than after bt22 at 25.
	 */
	public final short  B_qifu_1_bt23 =31;
	public final short  B_qifu_1_bt24 =32;
	
	/**
	 * Qifu_4 has a single control, bt1 at 1. Its form constant, Form_qifu_4 at 37, lies between
	 * Form_qifu_1 at 36 and Form_qifu_2 at 38.
	 */
	public final short  B_qifu_4_bt1 =1;
	
	/**
	 * Qifu_2 starts its names at or3 and or4, which take 1 and 2. bt1 is 3 and bt16 is 4.
	 */
	public final short  B_qifu_2_or3 =1;
	public final short  B_qifu_2_or4 =2;
	public final short  B_qifu_2_bt1 =3;
	public final short  B_qifu_2_bt16 =4;
	
	/**
	 * Qifu_3 has or1 and or2 at 1 and 2 and bt1 and bt2 at 3 and 4.
	 */
	public final short  B_qifu_3_or1 =1;
	public final short  B_qifu_3_or2 =2;
	public final short  B_qifu_3_bt1 =3;
	public final short  B_qifu_3_bt2 =4;
	
	
	/**
	 * Ready lists or1 through or5 at 1 through 5 and then or7 at 6, so from or7 onward the or
	 * digit is one above its value. bt1 through bt17 take 8 through 24 and tb1 through tb5 take 25
	 * through 29.
	 */
	public final short B_ready_or1 = 1;
	public final short B_ready_or2 = 2;
	public final short B_ready_or3 = 3;
	public final short B_ready_or4 = 4;
	public final short B_ready_or5 = 5;
	public final short B_ready_or7= 6;
	public final short B_ready_or8 = 7;
	public final short B_ready_bt1 = 8;
	public final short B_ready_bt2 = 9;
	public final short B_ready_bt3 = 10;
	public final short B_ready_bt4 = 11;
	public final short B_ready_bt5 = 12;
	public final short B_ready_bt6 = 13;
	public final short B_ready_bt7 = 14;
	public final short B_ready_bt8 = 15;
	public final short B_ready_bt9 = 16;
	public final short B_ready_bt10 = 17;
	public final short B_ready_bt11 = 18;
	public final short B_ready_bt12 = 19;
	public final short B_ready_bt13 = 20;
	public final short B_ready_bt14 = 21;
	public final short B_ready_bt15 = 22;
	public final short B_ready_bt16 = 23;
	public final short B_ready_bt17 = 24;
	public final short B_ready_tb1 = 25;
	public final short B_ready_tb2 = 26;
	public final short B_ready_tb3 = 27;
	public final short B_ready_tb4 = 28;
	public final short B_ready_tb5 = 29;
	
	
	/**
	 * Pingmu1 fills 1 through 25 once each, but its values follow neither name nor line order. bt9
	 * through bt16 take 6 through 13 before bt5 through bt8 at 14 through 17, and tb1 through tb3
	 * are declared later yet take 18 through 20.
	 */
	public final short B_pingmu1_or2 = 1;
	public final short B_pingmu1_bt1 = 2;
	public final short B_pingmu1_bt2 = 3;
	public final short B_pingmu1_bt3 = 4;
	public final short B_pingmu1_bt4 = 5;
	public final short B_pingmu1_bt9 = 6;
	public final short B_pingmu1_bt10 = 7;
	public final short B_pingmu1_bt11 = 8;
	public final short B_pingmu1_bt12 = 9;
	public final short B_pingmu1_bt13 = 10;
	public final short B_pingmu1_bt14 = 11;
	public final short B_pingmu1_bt15 = 12;
	public final short B_pingmu1_bt16 = 13;
	public final short B_pingmu1_bt5 = 14;
	public final short B_pingmu1_bt6 = 15;
	public final short B_pingmu1_bt7 = 16;
	public final short B_pingmu1_bt8 = 17;
	/**
	 * From here the values jump around: bt17 and bt18 are 21 and 22, or3 on the last line takes
	 * 23, and bt19 and bt20 are 24 and 25.
	 */
	public final short B_pingmu1_bt17 = 21;
	public final short B_pingmu1_bt18 = 22;
	public final short B_pingmu1_bt19 = 24;
	public final short B_pingmu1_bt20 = 25;
	public final short B_pingmu1_tb1 = 18;
	public final short B_pingmu1_tb2 = 19;
	public final short B_pingmu1_tb3 = 20;
	public final short B_pingmu1_or3 = 23;
	
	
	
	/**
	 * Pingmu4 covers 1 through 8. or2 is 7 and tb5 is 8, even though tb5 is declared first.
	 */
	public final short B_pingmu4_or1= 1;
	public final short B_pingmu4_bt1 = 2;
	public final short B_pingmu4_tb1 = 3;
	public final short B_pingmu4_tb2 = 4;
	public final short B_pingmu4_tb3 = 5;
	public final short B_pingmu4_tb4 = 6;
	public final short B_pingmu4_tb5 = 8;
	public final short B_pingmu4_or2 = 7;
	
	
	
	/**
	 * Pingmu2 covers 1 through 8, with tb4 at 1 on its fourth line, the or entries at 2 through 4,
	 * and bt1 at 5 before tb1 through tb3 at 6 through 8.
	 */
	public final short B_pingmu2_or2 = 2;
	public final short B_pingmu2_or3 = 3;
	public final short B_pingmu2_or7 = 4;
	public final short B_pingmu2_tb4 = 1;
	public final short B_pingmu2_bt1 = 5;
	public final short B_pingmu2_tb1 = 6;
	public final short B_pingmu2_tb2 = 7;
	public final short B_pingmu2_tb3 = 8;
	
	
	/**
	 * Pingmu3 covers 1 through 10. Its lines are in no value order: the bt entries take 2 through
	 * 7, tb2 is 1, or1 and or2 are 8 and 9, and tb1 is 10.
	 */
	public final short B_pingmu3_or1 = 8;
	public final short B_pingmu3_tb2 = 1;
	public final short B_pingmu3_bt4 = 4;
	public final short B_pingmu3_or2 = 9;
	public final short B_pingmu3_bt2 = 2;
	public final short B_pingmu3_tb1 = 10;
	public final short B_pingmu3_bt3 = 3;
	public final short B_pingmu3_bt5 = 5;
	public final short B_pingmu3_bt6 = 6;
	public final short B_pingmu3_bt7 = 7;
	
	
	/**
	 * Qiangzhi_1 has or1 at 1 and tb1 at 2.
	 */
	public final short B_qiangzhi_1_or1= 1;
	public final short B_qiangzhi_1_tb1= 2;
	
	
	
	/**
	 * Duihua_1 starts at or2 with 1, followed by tb1 and tb2 at 2 and 3.
	 */
	public final short B_duihua_1_or2= 1;
	public final short B_duihua_1_tb1= 2;
	public final short B_duihua_1_tb2= 3;
	
	
	
	
	/**
	 * Renwu_1 has or1 at 1 and bt1 through bt6 at 2 through 7. Its values overlap those of the
	 * separate renwu group, which matches a different form constant.
	 */
	public final short B_renwu_1_or1= 1;
	public final short B_renwu_1_bt1= 2;
	public final short B_renwu_1_bt2= 3;
	public final short B_renwu_1_bt3= 4;
	public final short B_renwu_1_bt4= 5;
	public final short B_renwu_1_bt5= 6;
	public final short B_renwu_1_bt6= 7;
	
	/**
	 * Tuijian places seven or entries at 1 through 7, nine bt entries at 8 through 16, and
	 * thirteen tb entries at 17 through 29, with no breaks between the runs.
	 */
	public final short B_tuijian_or1= 1;
	public final short B_tuijian_or2= 2;
	public final short B_tuijian_or3= 3;
	public final short B_tuijian_or4= 4;
	public final short B_tuijian_or5= 5;
	public final short B_tuijian_or6= 6;
	public final short B_tuijian_or7= 7;
	public final short B_tuijian_bt1= 8;
	public final short B_tuijian_bt2= 9;
	public final short B_tuijian_bt3= 10;
	public final short B_tuijian_bt4= 11;
	public final short B_tuijian_bt5= 12;
	public final short B_tuijian_bt6= 13;
	public final short B_tuijian_bt7= 14;
	public final short B_tuijian_bt8= 15;
	public final short B_tuijian_bt9= 16;
	public final short B_tuijian_tb1= 17;
	public final short B_tuijian_tb2= 18;
	public final short B_tuijian_tb3= 19;
	public final short B_tuijian_tb4= 20;
	public final short B_tuijian_tb5= 21;
	public final short B_tuijian_tb6= 22;
	public final short B_tuijian_tb7= 23;
	public final short B_tuijian_tb8= 24;
	public final short B_tuijian_tb9= 25;
	public final short B_tuijian_tb10= 26;
	public final short B_tuijian_tb11= 27;
	public final short B_tuijian_tb12= 28;
	public final short B_tuijian_tb13= 29;
	
	/**
	 * In siwang, bt3 is 3 and bt2 is 4, so the bt digits are not in value order.
	 */
	public final short  B_siwang_or1= 1;
	public final short  B_siwang_bt1= 2;
	public final short  B_siwang_bt3= 3;
	public final short  B_siwang_bt2= 4;
	
	
	/**
	 * Erj_1 has three or entries at 1 through 3, bt1 and bt2 at 4 and 5, and tb1 at 6.
	 */
	public final short  B_erj_1_or1 =1;
	public final short  B_erj_1_or2 =2;
	public final short  B_erj_1_or3 =3;
	public final short  B_erj_1_bt1 =4;
	public final short  B_erj_1_bt2 =5;
	public final short  B_erj_1_tb1 =6;

	/**
	 * Erj_2 matches Form_erj_2 at 13 and runs or1, bt1, bt2 and tb1 at 1 through 4, apart from the
	 * B_erji_2 group above.
	 */
	public final short  B_erj_2_or1 =1;
	public final short  B_erj_2_bt1 =2;
	public final short  B_erj_2_bt2 =3;
	public final short  B_erj_2_tb1 =4;

	/**
	 * Erji3 uses the same layout and values as erj_2, or1, bt1, bt2 and tb1 at 1 through 4, and
	 * matches Form_erji3 at 47, the last form.
	 */
	public final short  B_erji3_or1 =1;
	public final short  B_erji3_bt1 =2;
	public final short  B_erji3_bt2 =3;
	public final short  B_erji3_tb1 =4;
}
