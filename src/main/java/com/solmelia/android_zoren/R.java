package com.solmelia.android_zoren;

public final class R {
  private R() {}

  public static final class anim {
    public static final int anim_scroll_in = 2130771981;

    public static final int anim_scroll_out = 2130771982;

    public static final int splash_animation_set_01 = 2130772011;

    private anim() {}
  }

  public static final class attr {
    public static final int vsl_animDuration = 2130904200;

    public static final int vsl_isCusDuration = 2130904201;

    public static final int vsl_sleepTime = 2130904202;

    private attr() {}
  }

  public static final class color {
    public static final int B5C1C8 = 2131034112;

    public static final int DADFE3 = 2131034113;

    public static final int E5F0F1 = 2131034114;

    public static final int E8E8E8 = 2131034115;

    public static final int F5F9FA = 2131034116;

    public static final int F8F8FB = 2131034117;

    public static final int black = 2131034151;

    public static final int black_tab = 2131034152;

    public static final int botton_tab = 2131034153;

    public static final int ff006979 = 2131034217;

    public static final int ff006a78 = 2131034218;

    public static final int ff1DCF9F = 2131034219;

    public static final int ff29303A = 2131034220;

    public static final int ff44D7B6 = 2131034221;

    public static final int ff4F5965 = 2131034222;

    public static final int ff99999 = 2131034223;

    public static final int ff9BAAB5 = 2131034224;

    public static final int ff9DACB6 = 2131034225;

    public static final int ffE5E5E5 = 2131034226;

    public static final int ffEFEFF5 = 2131034227;

    public static final int ffF9F9FC = 2131034228;

    public static final int ffFCED5DB = 2131034229;

    public static final int home_track = 2131034235;

    public static final int home_vert = 2131034236;

    public static final int purple_200 = 2131034339;

    public static final int purple_500 = 2131034340;

    public static final int purple_700 = 2131034341;

    public static final int tab_false = 2131034355;

    public static final int tab_true = 2131034356;

    public static final int teal_200 = 2131034357;

    public static final int teal_700 = 2131034358;

    public static final int txt_ = 2131034364;

    public static final int white = 2131034365;

    private color() {}
  }

  public static final class dimen {
    public static final int app_bar_height = 2131099730;

    public static final int car_banner_height = 2131099732;

    public static final int dp_0 = 2131099815;

    public static final int dp_0_1 = 2131099816;

    public static final int dp_0_5 = 2131099817;

    public static final int dp_1 = 2131099818;

    public static final int dp_10 = 2131099819;

    public static final int dp_100 = 2131099820;

    public static final int dp_101 = 2131099821;

    public static final int dp_102 = 2131099822;

    public static final int dp_103 = 2131099823;

    public static final int dp_104 = 2131099824;

    public static final int dp_105 = 2131099825;

    public static final int dp_106 = 2131099826;

    public static final int dp_107 = 2131099827;

    public static final int dp_108 = 2131099828;

    public static final int dp_109 = 2131099829;

    public static final int dp_11 = 2131099830;

    public static final int dp_110 = 2131099831;

    public static final int dp_111 = 2131099832;

    public static final int dp_112 = 2131099833;

    public static final int dp_113 = 2131099834;

    public static final int dp_114 = 2131099835;

    public static final int dp_115 = 2131099836;

    public static final int dp_116 = 2131099837;

    public static final int dp_117 = 2131099838;

    public static final int dp_118 = 2131099839;

    public static final int dp_119 = 2131099840;

    public static final int dp_12 = 2131099841;

    public static final int dp_120 = 2131099842;

    public static final int dp_121 = 2131099843;

    public static final int dp_122 = 2131099844;

    public static final int dp_123 = 2131099845;

    public static final int dp_124 = 2131099846;

    public static final int dp_125 = 2131099847;

    public static final int dp_126 = 2131099848;

    public static final int dp_127 = 2131099849;

    public static final int dp_128 = 2131099850;

    public static final int dp_129 = 2131099851;

    public static final int dp_13 = 2131099852;

    public static final int dp_130 = 2131099853;

    public static final int dp_131 = 2131099854;

    public static final int dp_132 = 2131099855;

    public static final int dp_133 = 2131099856;

    public static final int dp_134 = 2131099857;

    public static final int dp_135 = 2131099858;

    public static final int dp_136 = 2131099859;

    public static final int dp_137 = 2131099860;

    public static final int dp_138 = 2131099861;

    public static final int dp_139 = 2131099862;

    public static final int dp_14 = 2131099863;

    public static final int dp_140 = 2131099864;

    public static final int dp_141 = 2131099865;

    public static final int dp_142 = 2131099866;

    public static final int dp_143 = 2131099867;

    public static final int dp_144 = 2131099868;

    public static final int dp_145 = 2131099869;

    public static final int dp_146 = 2131099870;

    public static final int dp_147 = 2131099871;

    public static final int dp_148 = 2131099872;

    public static final int dp_149 = 2131099873;

    public static final int dp_15 = 2131099874;

    public static final int dp_150 = 2131099875;

    public static final int dp_151 = 2131099876;

    public static final int dp_152 = 2131099877;

    public static final int dp_153 = 2131099878;

    public static final int dp_154 = 2131099879;

    public static final int dp_155 = 2131099880;

    public static final int dp_156 = 2131099881;

    public static final int dp_157 = 2131099882;

    public static final int dp_158 = 2131099883;

    public static final int dp_159 = 2131099884;

    public static final int dp_16 = 2131099885;

    public static final int dp_160 = 2131099886;

    public static final int dp_161 = 2131099887;

    public static final int dp_162 = 2131099888;

    public static final int dp_163 = 2131099889;

    public static final int dp_164 = 2131099890;

    public static final int dp_165 = 2131099891;

    public static final int dp_166 = 2131099892;

    public static final int dp_167 = 2131099893;

    public static final int dp_168 = 2131099894;

    public static final int dp_169 = 2131099895;

    public static final int dp_17 = 2131099896;

    public static final int dp_170 = 2131099897;

    public static final int dp_171 = 2131099898;

    public static final int dp_172 = 2131099899;

    public static final int dp_173 = 2131099900;

    public static final int dp_174 = 2131099901;

    public static final int dp_175 = 2131099902;

    public static final int dp_176 = 2131099903;

    public static final int dp_177 = 2131099904;

    public static final int dp_178 = 2131099905;

    public static final int dp_179 = 2131099906;

    public static final int dp_18 = 2131099907;

    public static final int dp_180 = 2131099908;

    public static final int dp_181 = 2131099909;

    public static final int dp_182 = 2131099910;

    public static final int dp_183 = 2131099911;

    public static final int dp_184 = 2131099912;

    public static final int dp_185 = 2131099913;

    public static final int dp_186 = 2131099914;

    public static final int dp_187 = 2131099915;

    public static final int dp_188 = 2131099916;

    public static final int dp_189 = 2131099917;

    public static final int dp_19 = 2131099918;

    public static final int dp_190 = 2131099919;

    public static final int dp_191 = 2131099920;

    public static final int dp_192 = 2131099921;

    public static final int dp_193 = 2131099922;

    public static final int dp_194 = 2131099923;

    public static final int dp_195 = 2131099924;

    public static final int dp_196 = 2131099925;

    public static final int dp_197 = 2131099926;

    public static final int dp_198 = 2131099927;

    public static final int dp_199 = 2131099928;

    public static final int dp_1_5 = 2131099929;

    public static final int dp_2 = 2131099930;

    public static final int dp_20 = 2131099931;

    public static final int dp_200 = 2131099932;

    public static final int dp_201 = 2131099933;

    public static final int dp_202 = 2131099934;

    public static final int dp_203 = 2131099935;

    public static final int dp_204 = 2131099936;

    public static final int dp_205 = 2131099937;

    public static final int dp_206 = 2131099938;

    public static final int dp_207 = 2131099939;

    public static final int dp_208 = 2131099940;

    public static final int dp_209 = 2131099941;

    public static final int dp_21 = 2131099942;

    public static final int dp_210 = 2131099943;

    public static final int dp_211 = 2131099944;

    public static final int dp_212 = 2131099945;

    public static final int dp_213 = 2131099946;

    public static final int dp_214 = 2131099947;

    public static final int dp_215 = 2131099948;

    public static final int dp_216 = 2131099949;

    public static final int dp_217 = 2131099950;

    public static final int dp_218 = 2131099951;

    public static final int dp_219 = 2131099952;

    public static final int dp_22 = 2131099953;

    public static final int dp_220 = 2131099954;

    public static final int dp_221 = 2131099955;

    public static final int dp_222 = 2131099956;

    public static final int dp_223 = 2131099957;

    public static final int dp_224 = 2131099958;

    public static final int dp_225 = 2131099959;

    public static final int dp_226 = 2131099960;

    public static final int dp_227 = 2131099961;

    public static final int dp_228 = 2131099962;

    public static final int dp_229 = 2131099963;

    public static final int dp_23 = 2131099964;

    public static final int dp_230 = 2131099965;

    public static final int dp_231 = 2131099966;

    public static final int dp_232 = 2131099967;

    public static final int dp_233 = 2131099968;

    public static final int dp_234 = 2131099969;

    public static final int dp_235 = 2131099970;

    public static final int dp_236 = 2131099971;

    public static final int dp_237 = 2131099972;

    public static final int dp_238 = 2131099973;

    public static final int dp_239 = 2131099974;

    public static final int dp_24 = 2131099975;

    public static final int dp_240 = 2131099976;

    public static final int dp_241 = 2131099977;

    public static final int dp_242 = 2131099978;

    public static final int dp_243 = 2131099979;

    public static final int dp_244 = 2131099980;

    public static final int dp_245 = 2131099981;

    public static final int dp_246 = 2131099982;

    public static final int dp_247 = 2131099983;

    public static final int dp_248 = 2131099984;

    public static final int dp_249 = 2131099985;

    public static final int dp_25 = 2131099986;

    public static final int dp_250 = 2131099987;

    public static final int dp_251 = 2131099988;

    public static final int dp_252 = 2131099989;

    public static final int dp_253 = 2131099990;

    public static final int dp_254 = 2131099991;

    public static final int dp_255 = 2131099992;

    public static final int dp_256 = 2131099993;

    public static final int dp_257 = 2131099994;

    public static final int dp_258 = 2131099995;

    public static final int dp_259 = 2131099996;

    public static final int dp_26 = 2131099997;

    public static final int dp_260 = 2131099998;

    public static final int dp_261 = 2131099999;

    public static final int dp_262 = 2131100000;

    public static final int dp_263 = 2131100001;

    public static final int dp_264 = 2131100002;

    public static final int dp_265 = 2131100003;

    public static final int dp_266 = 2131100004;

    public static final int dp_267 = 2131100005;

    public static final int dp_268 = 2131100006;

    public static final int dp_269 = 2131100007;

    public static final int dp_27 = 2131100008;

    public static final int dp_270 = 2131100009;

    public static final int dp_271 = 2131100010;

    public static final int dp_272 = 2131100011;

    public static final int dp_273 = 2131100012;

    public static final int dp_274 = 2131100013;

    public static final int dp_275 = 2131100014;

    public static final int dp_276 = 2131100015;

    public static final int dp_277 = 2131100016;

    public static final int dp_278 = 2131100017;

    public static final int dp_279 = 2131100018;

    public static final int dp_28 = 2131100019;

    public static final int dp_280 = 2131100020;

    public static final int dp_281 = 2131100021;

    public static final int dp_282 = 2131100022;

    public static final int dp_283 = 2131100023;

    public static final int dp_284 = 2131100024;

    public static final int dp_285 = 2131100025;

    public static final int dp_286 = 2131100026;

    public static final int dp_287 = 2131100027;

    public static final int dp_288 = 2131100028;

    public static final int dp_289 = 2131100029;

    public static final int dp_29 = 2131100030;

    public static final int dp_290 = 2131100031;

    public static final int dp_291 = 2131100032;

    public static final int dp_292 = 2131100033;

    public static final int dp_293 = 2131100034;

    public static final int dp_294 = 2131100035;

    public static final int dp_295 = 2131100036;

    public static final int dp_296 = 2131100037;

    public static final int dp_297 = 2131100038;

    public static final int dp_298 = 2131100039;

    public static final int dp_299 = 2131100040;

    public static final int dp_2_5 = 2131100041;

    public static final int dp_3 = 2131100042;

    public static final int dp_30 = 2131100043;

    public static final int dp_300 = 2131100044;

    public static final int dp_301 = 2131100045;

    public static final int dp_302 = 2131100046;

    public static final int dp_303 = 2131100047;

    public static final int dp_304 = 2131100048;

    public static final int dp_305 = 2131100049;

    public static final int dp_306 = 2131100050;

    public static final int dp_307 = 2131100051;

    public static final int dp_308 = 2131100052;

    public static final int dp_309 = 2131100053;

    public static final int dp_31 = 2131100054;

    public static final int dp_310 = 2131100055;

    public static final int dp_311 = 2131100056;

    public static final int dp_312 = 2131100057;

    public static final int dp_313 = 2131100058;

    public static final int dp_314 = 2131100059;

    public static final int dp_315 = 2131100060;

    public static final int dp_316 = 2131100061;

    public static final int dp_317 = 2131100062;

    public static final int dp_318 = 2131100063;

    public static final int dp_319 = 2131100064;

    public static final int dp_32 = 2131100065;

    public static final int dp_320 = 2131100066;

    public static final int dp_321 = 2131100067;

    public static final int dp_322 = 2131100068;

    public static final int dp_323 = 2131100069;

    public static final int dp_324 = 2131100070;

    public static final int dp_325 = 2131100071;

    public static final int dp_326 = 2131100072;

    public static final int dp_327 = 2131100073;

    public static final int dp_328 = 2131100074;

    public static final int dp_329 = 2131100075;

    public static final int dp_33 = 2131100076;

    public static final int dp_330 = 2131100077;

    public static final int dp_331 = 2131100078;

    public static final int dp_332 = 2131100079;

    public static final int dp_333 = 2131100080;

    public static final int dp_334 = 2131100081;

    public static final int dp_335 = 2131100082;

    public static final int dp_336 = 2131100083;

    public static final int dp_337 = 2131100084;

    public static final int dp_338 = 2131100085;

    public static final int dp_339 = 2131100086;

    public static final int dp_34 = 2131100087;

    public static final int dp_340 = 2131100088;

    public static final int dp_341 = 2131100089;

    public static final int dp_342 = 2131100090;

    public static final int dp_343 = 2131100091;

    public static final int dp_344 = 2131100092;

    public static final int dp_345 = 2131100093;

    public static final int dp_346 = 2131100094;

    public static final int dp_347 = 2131100095;

    public static final int dp_348 = 2131100096;

    public static final int dp_349 = 2131100097;

    public static final int dp_35 = 2131100098;

    public static final int dp_350 = 2131100099;

    public static final int dp_351 = 2131100100;

    public static final int dp_352 = 2131100101;

    public static final int dp_353 = 2131100102;

    public static final int dp_354 = 2131100103;

    public static final int dp_355 = 2131100104;

    public static final int dp_356 = 2131100105;

    public static final int dp_357 = 2131100106;

    public static final int dp_358 = 2131100107;

    public static final int dp_359 = 2131100108;

    public static final int dp_36 = 2131100109;

    public static final int dp_360 = 2131100110;

    public static final int dp_365 = 2131100111;

    public static final int dp_369 = 2131100112;

    public static final int dp_37 = 2131100113;

    public static final int dp_370 = 2131100114;

    public static final int dp_375 = 2131100115;

    public static final int dp_38 = 2131100116;

    public static final int dp_380 = 2131100117;

    public static final int dp_39 = 2131100118;

    public static final int dp_3_5 = 2131100119;

    public static final int dp_4 = 2131100120;

    public static final int dp_40 = 2131100121;

    public static final int dp_400 = 2131100122;

    public static final int dp_401 = 2131100123;

    public static final int dp_41 = 2131100124;

    public static final int dp_410 = 2131100125;

    public static final int dp_42 = 2131100126;

    public static final int dp_422 = 2131100127;

    public static final int dp_43 = 2131100128;

    public static final int dp_44 = 2131100129;

    public static final int dp_45 = 2131100130;

    public static final int dp_46 = 2131100131;

    public static final int dp_47 = 2131100132;

    public static final int dp_472 = 2131100133;

    public static final int dp_48 = 2131100134;

    public static final int dp_49 = 2131100135;

    public static final int dp_4_5 = 2131100136;

    public static final int dp_5 = 2131100137;

    public static final int dp_50 = 2131100138;

    public static final int dp_500 = 2131100139;

    public static final int dp_51 = 2131100140;

    public static final int dp_52 = 2131100141;

    public static final int dp_53 = 2131100142;

    public static final int dp_54 = 2131100143;

    public static final int dp_55 = 2131100144;

    public static final int dp_56 = 2131100145;

    public static final int dp_57 = 2131100146;

    public static final int dp_58 = 2131100147;

    public static final int dp_59 = 2131100148;

    public static final int dp_6 = 2131100149;

    public static final int dp_60 = 2131100150;

    public static final int dp_600 = 2131100151;

    public static final int dp_61 = 2131100152;

    public static final int dp_62 = 2131100153;

    public static final int dp_63 = 2131100154;

    public static final int dp_64 = 2131100155;

    public static final int dp_640 = 2131100156;

    public static final int dp_65 = 2131100157;

    public static final int dp_66 = 2131100158;

    public static final int dp_67 = 2131100159;

    public static final int dp_68 = 2131100160;

    public static final int dp_69 = 2131100161;

    public static final int dp_7 = 2131100162;

    public static final int dp_70 = 2131100163;

    public static final int dp_71 = 2131100164;

    public static final int dp_72 = 2131100165;

    public static final int dp_720 = 2131100166;

    public static final int dp_73 = 2131100167;

    public static final int dp_74 = 2131100168;

    public static final int dp_75 = 2131100169;

    public static final int dp_76 = 2131100170;

    public static final int dp_77 = 2131100171;

    public static final int dp_78 = 2131100172;

    public static final int dp_79 = 2131100173;

    public static final int dp_8 = 2131100174;

    public static final int dp_80 = 2131100175;

    public static final int dp_800 = 2131100176;

    public static final int dp_81 = 2131100177;

    public static final int dp_82 = 2131100178;

    public static final int dp_83 = 2131100179;

    public static final int dp_84 = 2131100180;

    public static final int dp_85 = 2131100181;

    public static final int dp_86 = 2131100182;

    public static final int dp_87 = 2131100183;

    public static final int dp_88 = 2131100184;

    public static final int dp_89 = 2131100185;

    public static final int dp_9 = 2131100186;

    public static final int dp_90 = 2131100187;

    public static final int dp_91 = 2131100188;

    public static final int dp_92 = 2131100189;

    public static final int dp_93 = 2131100190;

    public static final int dp_94 = 2131100191;

    public static final int dp_95 = 2131100192;

    public static final int dp_96 = 2131100193;

    public static final int dp_97 = 2131100194;

    public static final int dp_98 = 2131100195;

    public static final int dp_99 = 2131100196;

    public static final int dp_m_1 = 2131100197;

    public static final int dp_m_10 = 2131100198;

    public static final int dp_m_12 = 2131100199;

    public static final int dp_m_2 = 2131100200;

    public static final int dp_m_20 = 2131100201;

    public static final int dp_m_270 = 2131100202;

    public static final int dp_m_30 = 2131100203;

    public static final int dp_m_5 = 2131100204;

    public static final int dp_m_60 = 2131100205;

    public static final int dp_m_8 = 2131100206;

    public static final int fab_margin = 2131100207;

    public static final int sp_1 = 2131100506;

    public static final int sp_10 = 2131100507;

    public static final int sp_11 = 2131100508;

    public static final int sp_12 = 2131100509;

    public static final int sp_13 = 2131100510;

    public static final int sp_14 = 2131100511;

    public static final int sp_15 = 2131100512;

    public static final int sp_16 = 2131100513;

    public static final int sp_17 = 2131100514;

    public static final int sp_18 = 2131100515;

    public static final int sp_19 = 2131100516;

    public static final int sp_2 = 2131100517;

    public static final int sp_20 = 2131100518;

    public static final int sp_21 = 2131100519;

    public static final int sp_22 = 2131100520;

    public static final int sp_23 = 2131100521;

    public static final int sp_24 = 2131100522;

    public static final int sp_25 = 2131100523;

    public static final int sp_28 = 2131100524;

    public static final int sp_3 = 2131100525;

    public static final int sp_30 = 2131100526;

    public static final int sp_32 = 2131100527;

    public static final int sp_34 = 2131100528;

    public static final int sp_36 = 2131100529;

    public static final int sp_38 = 2131100530;

    public static final int sp_4 = 2131100531;

    public static final int sp_40 = 2131100532;

    public static final int sp_42 = 2131100533;

    public static final int sp_48 = 2131100534;

    public static final int sp_49 = 2131100535;

    public static final int sp_5 = 2131100536;

    public static final int sp_50 = 2131100537;

    public static final int sp_6 = 2131100538;

    public static final int sp_7 = 2131100539;

    public static final int sp_8 = 2131100540;

    public static final int sp_9 = 2131100541;

    public static final int text_margin = 2131100554;

    public static final int ugckit_aspect_divider = 2131100563;

    public static final int ugckit_aspect_width = 2131100564;

    public static final int ugckit_cut_margin = 2131100565;

    public static final int ugckit_gaudio_bigname_maxwidth = 2131100566;

    public static final int ugckit_gaudio_dialog_btn_margin_top = 2131100567;

    public static final int ugckit_gaudio_dialog_height = 2131100568;

    public static final int ugckit_gaudio_dialog_height_gprs = 2131100569;

    public static final int ugckit_gaudio_dialog_textsize = 2131100570;

    public static final int ugckit_gaudio_dialog_width = 2131100571;

    public static final int ugckit_gaudio_grid_margin = 2131100572;

    public static final int ugckit_gaudio_list_name_maxwidth = 2131100573;

    public static final int ugckit_gaudio_lock_maxwidth = 2131100574;

    public static final int ugckit_gaudio_lock_textsize = 2131100575;

    public static final int ugckit_gaudio_name_maxwidth = 2131100576;

    public static final int ugckit_gaudio_name_maxwidth_dialog = 2131100577;

    public static final int ugckit_gaudio_name_maxwidth_inviter = 2131100578;

    public static final int ugckit_gaudio_name_maxwidth_title = 2131100579;

    public static final int ugckit_gaudio_padding = 2131100580;

    public static final int ugckit_gaudio_request_video_text_size = 2131100581;

    public static final int ugckit_gaudio_spacing = 2131100582;

    public static final int ugckit_gaudio_spacing_320 = 2131100583;

    public static final int ugckit_gaudio_speaking_margin = 2131100584;

    public static final int ugckit_gaudio_speaking_width = 2131100585;

    public static final int ugckit_gaudio_tips_name_maxwidth = 2131100586;

    public static final int ugckit_h4 = 2131100587;

    public static final int ugckit_h5 = 2131100588;

    public static final int ugckit_h6 = 2131100589;

    public static final int ugckit_h8 = 2131100590;

    public static final int ugckit_item_thumb_height = 2131100591;

    public static final int ugckit_live_btn_size = 2131100592;

    public static final int ugckit_main_content = 2131100593;

    public static final int ugckit_multi_video_name_max_width = 2131100594;

    public static final int ugckit_progress_cursor = 2131100595;

    public static final int ugckit_progress_divider = 2131100596;

    public static final int ugckit_progress_min_pos = 2131100597;

    public static final int ugckit_qav_accept_video_margin_top = 2131100598;

    public static final int ugckit_qav_bottombar_bg_height = 2131100599;

    public static final int ugckit_qav_bottombar_btn_height = 2131100600;

    public static final int ugckit_qav_bottombar_btn_width = 2131100601;

    public static final int ugckit_qav_bottombar_height = 2131100602;

    public static final int ugckit_qav_bottombar_icon_spacing = 2131100603;

    public static final int ugckit_qav_bottombar_left_trans = 2131100604;

    public static final int ugckit_qav_bottombar_margin = 2131100605;

    public static final int ugckit_qav_bottombar_margin_for_ivr = 2131100606;

    public static final int ugckit_qav_bottombar_mid_trans = 2131100607;

    public static final int ugckit_qav_bottombar_normal_margin = 2131100608;

    public static final int ugckit_qav_bottombar_right_trans = 2131100609;

    public static final int ugckit_qav_bottombar_spacing = 2131100610;

    public static final int ugckit_qav_bottomlayer_margin = 2131100611;

    public static final int ugckit_qav_double_friend_imgW = 2131100612;

    public static final int ugckit_qav_double_video_friend_imgW = 2131100613;

    public static final int ugckit_qav_gaudio_grid_height = 2131100614;

    public static final int ugckit_qav_gaudio_grid_icon_width = 2131100615;

    public static final int ugckit_qav_gaudio_grid_item_width = 2131100616;

    public static final int ugckit_qav_gaudio_grid_margin_members_top = 2131100617;

    public static final int ugckit_qav_gaudio_grid_margin_top_nor = 2131100618;

    public static final int ugckit_qav_gaudio_grid_margin_top_sig = 2131100619;

    public static final int ugckit_qav_gaudio_grid_margin_top_waiting = 2131100620;

    public static final int ugckit_qav_gaudio_grid_net_tip_margin_top_one_line = 2131100621;

    public static final int ugckit_qav_gaudio_grid_net_tip_margin_top_two_line = 2131100622;

    public static final int ugckit_qav_gaudio_indicate_margin_top_one_line = 2131100623;

    public static final int ugckit_qav_gaudio_indicate_margin_top_two_line = 2131100624;

    public static final int ugckit_qav_gaudio_indicator_top = 2131100625;

    public static final int ugckit_qav_gaudio_member_name_margin_top = 2131100626;

    public static final int ugckit_qav_gaudio_member_name_width = 2131100627;

    public static final int ugckit_qav_gaudio_members_container_one_line = 2131100628;

    public static final int ugckit_qav_gaudio_members_container_two_line = 2131100629;

    public static final int ugckit_qav_gaudio_members_holder_height_one_line = 2131100630;

    public static final int ugckit_qav_gaudio_members_holder_height_two_line = 2131100631;

    public static final int ugckit_qav_gaudio_members_holder_margin_top_large = 2131100632;

    public static final int ugckit_qav_gaudio_members_holder_margin_top_small = 2131100633;

    public static final int ugckit_qav_gaudio_msg_text_width = 2131100634;

    public static final int ugckit_qav_gaudio_speaking_icon_margin_left = 2131100635;

    public static final int ugckit_qav_gaudio_speaking_icon_margin_top = 2131100636;

    public static final int ugckit_qav_gaudio_speaking_icon_width = 2131100637;

    public static final int ugckit_qav_grid_view_item_width_audio = 2131100638;

    public static final int ugckit_qav_grid_view_item_width_video = 2131100639;

    public static final int ugckit_qav_info_margintop = 2131100640;

    public static final int ugckit_qav_info_margintop_ldpi = 2131100641;

    public static final int ugckit_qav_info_margintop_video = 2131100642;

    public static final int ugckit_qav_info_name_margintop = 2131100643;

    public static final int ugckit_qav_invite_btn_right_margin = 2131100644;

    public static final int ugckit_qav_invite_btn_trans = 2131100645;

    public static final int ugckit_qav_lock_bg_w = 2131100646;

    public static final int ugckit_qav_lock_left_margin = 2131100647;

    public static final int ugckit_qav_lock_margin = 2131100648;

    public static final int ugckit_qav_lock_right_edge = 2131100649;

    public static final int ugckit_qav_msg_name_max_width = 2131100650;

    public static final int ugckit_qav_msg_text_max_width = 2131100651;

    public static final int ugckit_qav_multi_video_friend_item_width = 2131100652;

    public static final int ugckit_qav_net_tip_margin_top = 2131100653;

    public static final int ugckit_qav_net_tip_margin_top_small = 2131100654;

    public static final int ugckit_qav_notification_icon = 2131100655;

    public static final int ugckit_qav_ring_margintop = 2131100656;

    public static final int ugckit_qav_setting_table_row_height = 2131100657;

    public static final int ugckit_qav_smartbar_height = 2131100658;

    public static final int ugckit_qav_tips_margintop = 2131100659;

    public static final int ugckit_qav_tips_margintop_ldpi = 2131100660;

    public static final int ugckit_qav_titlebar_height = 2131100661;

    public static final int ugckit_qav_waiting_text_max_width = 2131100662;

    public static final int ugckit_qav_waiting_tip_margin_top = 2131100663;

    public static final int ugckit_qav_waiting_tip_margin_top_one_line = 2131100664;

    public static final int ugckit_qav_waiting_tip_margin_top_small = 2131100665;

    public static final int ugckit_qav_waiting_tip_margin_top_two_line = 2131100666;

    public static final int ugckit_sub_content = 2131100667;

    public static final int ugckit_subtitle = 2131100668;

    public static final int ugckit_text_size = 2131100669;

    public static final int ugckit_title = 2131100670;

    public static final int ugckit_toolbar_margin = 2131100671;

    public static final int ugckit_trivial_content = 2131100672;

    public static final int ugckit_video_progress_height = 2131100673;

    public static final int ugckit_video_thumbnail_width = 2131100674;

    private dimen() {}
  }

  public static final class drawable {
    public static final int botton_tab_history = 2131165273;

    public static final int botton_tab_home = 2131165274;

    public static final int botton_tab_more = 2131165275;

    public static final int botton_tab_news = 2131165276;

    public static final int checked = 2131165285;

    public static final int checked_point = 2131165286;

    public static final int checked_point_details = 2131165287;

    public static final int checked_point_false = 2131165288;

    public static final int checked_point_period = 2131165289;

    public static final int checked_top = 2131165290;

    public static final int checked_true = 2131165291;

    public static final int delete_layer = 2131165292;

    public static final int delete_layer2 = 2131165293;

    public static final int dotted_line = 2131165300;

    public static final int dotted_line2 = 2131165301;

    public static final int history_checked = 2131165302;

    public static final int ic_launcher_background = 2131165307;

    public static final int ic_launcher_foreground = 2131165308;

    public static final int last = 2131165322;

    public static final int mav_false = 2131165333;

    public static final int mav_true = 2131165334;

    public static final int more = 2131165347;

    public static final int point_add_back = 2131165371;

    public static final int point_back = 2131165372;

    public static final int pop_cancel = 2131165373;

    public static final int pop_delete = 2131165374;

    public static final int pop_home = 2131165375;

    public static final int refresh = 2131165376;

    public static final int setting = 2131165377;

    public static final int tab_layer = 2131165380;

    public static final int toast = 2131165382;

    public static final int track_back = 2131165386;

    private drawable() {}
  }

  public static final class id {
    public static final int about = 2131230752;

    public static final int add = 2131230806;

    public static final int agree = 2131230807;

    public static final int banner = 2131230826;

    public static final int c = 2131230838;

    public static final int calenDar = 2131230840;

    public static final int cancel = 2131230841;

    public static final int cargo = 2131230843;

    public static final int cfs = 2131230847;

    public static final int checkbox = 2131230850;

    public static final int checked = 2131230851;

    public static final int checked1 = 2131230852;

    public static final int checked2 = 2131230853;

    public static final int checked3 = 2131230854;

    public static final int checked_all = 2131230855;

    public static final int checked_arrival = 2131230856;

    public static final int checked_bulk = 2131230857;

    public static final int checked_container = 2131230858;

    public static final int checked_container2 = 2131230859;

    public static final int checked_custom = 2131230860;

    public static final int checked_days = 2131230861;

    public static final int checked_departure = 2131230862;

    public static final int checked_direct = 2131230863;

    public static final int checked_including = 2131230864;

    public static final int checked_list = 2131230865;

    public static final int checked_ocean = 2131230866;

    public static final int checked_today = 2131230867;

    public static final int checked_ts = 2131230868;

    public static final int checked_week = 2131230869;

    public static final int clear = 2131230878;

    public static final int clearDestination = 2131230879;

    public static final int clearOrigin = 2131230880;

    public static final int clearPort = 2131230881;

    public static final int closing = 2131230886;

    public static final int confirm = 2131230893;

    public static final int cons_vvd = 2131230895;

    public static final int consortium_voyage = 2131230896;

    public static final int contact = 2131230897;

    public static final int container = 2131230898;

    public static final int date = 2131230911;

    public static final int date1 = 2131230912;

    public static final int date2 = 2131230913;

    public static final int date3 = 2131230914;

    public static final int date_interval = 2131230916;

    public static final int day = 2131230921;

    public static final int delete = 2131230927;

    public static final int delete_finish = 2131230928;

    public static final int destination = 2131230937;

    public static final int dot = 2131230945;

    public static final int edit = 2131230957;

    public static final int editDestination = 2131230958;

    public static final int editOrigin = 2131230959;

    public static final int editRange = 2131230960;

    public static final int edit_city = 2131230961;

    public static final int edit_country = 2131230962;

    public static final int edit_date = 2131230963;

    public static final int edit_days = 2131230964;

    public static final int edit_days_d = 2131230965;

    public static final int edit_end = 2131230966;

    public static final int edit_query = 2131230967;

    public static final int edit_start = 2131230968;

    public static final int end = 2131230970;

    public static final int go = 2131230991;

    public static final int history = 2131231006;

    public static final int home = 2131231007;

    public static final int im1 = 2131231016;

    public static final int im2 = 2131231017;

    public static final int im3 = 2131231018;

    public static final int im4 = 2131231019;

    public static final int img = 2131231021;

    public static final int img1 = 2131231022;

    public static final int img2 = 2131231023;

    public static final int img3 = 2131231024;

    public static final int img4 = 2131231025;

    public static final int img5 = 2131231026;

    public static final int img6 = 2131231027;

    public static final int img_all = 2131231028;

    public static final int img_arrival = 2131231029;

    public static final int img_bulk = 2131231030;

    public static final int img_container = 2131231031;

    public static final int img_custom = 2131231032;

    public static final int img_days = 2131231033;

    public static final int img_departure = 2131231034;

    public static final int img_direct = 2131231035;

    public static final int img_exchange = 2131231036;

    public static final int img_finish = 2131231037;

    public static final int img_history = 2131231038;

    public static final int img_home = 2131231039;

    public static final int img_including = 2131231040;

    public static final int img_left = 2131231041;

    public static final int img_logo = 2131231042;

    public static final int img_more = 2131231043;

    public static final int img_news = 2131231044;

    public static final int img_ocean = 2131231045;

    public static final int img_right = 2131231046;

    public static final int img_today = 2131231047;

    public static final int img_ts = 2131231048;

    public static final int img_week = 2131231049;

    public static final int iv1 = 2131231062;

    public static final int iv2 = 2131231063;

    public static final int iv3 = 2131231064;

    public static final int iv4 = 2131231065;

    public static final int l = 2131231068;

    public static final int last = 2131231070;

    public static final int line = 2131231075;

    public static final int linear = 2131231078;

    public static final int loading_tips = 2131231083;

    public static final int mode = 2131231126;

    public static final int month = 2131231127;

    public static final int more = 2131231135;

    public static final int n = 2131231161;

    public static final int navigation = 2131231162;

    public static final int news = 2131231169;

    public static final int newsRecy = 2131231170;

    public static final int next = 2131231171;

    public static final int no_null = 2131231173;

    public static final int no_null1 = 2131231174;

    public static final int no_txt = 2131231175;

    public static final int origin = 2131231184;

    public static final int period = 2131231198;

    public static final int pod_eta_dt = 2131231200;

    public static final int pod_nm = 2131231201;

    public static final int point = 2131231202;

    public static final int pointtopoint = 2131231483;

    public static final int pol_eta_dt = 2131231203;

    public static final int pol_nm = 2131231204;

    public static final int port = 2131231205;

    public static final int portport = 2131231484;

    public static final int portsrv = 2131231485;

    public static final int priority = 2131231209;

    public static final int privacy = 2131231210;

    public static final int progressBar = 2131231211;

    public static final int range = 2131231216;

    public static final int recycler = 2131231220;

    public static final int recyclerCFS = 2131231221;

    public static final int recyclerCargo = 2131231222;

    public static final int recyclerClosing = 2131231223;

    public static final int recyclerContainer = 2131231224;

    public static final int recyclerFull = 2131231225;

    public static final int recyclerPoint = 2131231226;

    public static final int recyclerPort = 2131231227;

    public static final int recyclerRange = 2131231228;

    public static final int recyclerRangeFull = 2131231229;

    public static final int recyclerRangeVessel = 2131231230;

    public static final int recyclerRoute = 2131231231;

    public static final int recyclerSailing = 2131231232;

    public static final int recyclerShip = 2131231233;

    public static final int recyclerTerminal = 2131231234;

    public static final int recyclerVessel = 2131231235;

    public static final int refresh = 2131231239;

    public static final int rl_titleBar_view = 2131231246;

    public static final int route = 2131231248;

    public static final int sched = 2131231254;

    public static final int schedule = 2131231255;

    public static final int scroll_layout = 2131231261;

    public static final int search = 2131231263;

    public static final int searchPoint = 2131231264;

    public static final int searchPort = 2131231265;

    public static final int searchRange = 2131231266;

    public static final int search_vessel = 2131231276;

    public static final int selectedDestination = 2131231280;

    public static final int selectedOrigin = 2131231281;

    public static final int service = 2131231286;

    public static final int setting = 2131231287;

    public static final int shipid = 2131231486;

    public static final int simple = 2131231293;

    public static final int simplevgm = 2131231294;

    public static final int size = 2131231296;

    public static final int size_port = 2131231297;

    public static final int size_range = 2131231298;

    public static final int size_vessel = 2131231299;

    public static final int smart = 2131231302;

    public static final int splash = 2131231309;

    public static final int start = 2131231325;

    public static final int t2 = 2131231337;

    public static final int tabMode = 2131231339;

    public static final int terms = 2131231353;

    public static final int text = 2131231358;

    public static final int text1 = 2131231359;

    public static final int text2 = 2131231360;

    public static final int text3 = 2131231361;

    public static final int text4 = 2131231362;

    public static final int text_contact = 2131231372;

    public static final int text_fax = 2131231373;

    public static final int text_history = 2131231374;

    public static final int text_home = 2131231375;

    public static final int text_mail = 2131231379;

    public static final int text_more = 2131231380;

    public static final int text_news = 2131231381;

    public static final int text_phone = 2131231382;

    public static final int text_site = 2131231383;

    public static final int text_t = 2131231384;

    public static final int title = 2131231392;

    public static final int track = 2131231400;

    public static final int tv_titleBar_right = 2131231409;

    public static final int tv_titleBar_titleContent = 2131231410;

    public static final int tv_toast_message = 2131231411;

    public static final int txt = 2131231412;

    public static final int txt1 = 2131231413;

    public static final int txt2 = 2131231414;

    public static final int txt3 = 2131231415;

    public static final int txt_c = 2131231416;

    public static final int txt_consortium_voyage = 2131231417;

    public static final int txt_data = 2131231418;

    public static final int txt_day = 2131231419;

    public static final int txt_destination = 2131231420;

    public static final int txt_end = 2131231421;

    public static final int txt_m = 2131231422;

    public static final int txt_name = 2131231423;

    public static final int txt_origin = 2131231424;

    public static final int txt_pod_eta_dt = 2131231425;

    public static final int txt_pod_nm = 2131231426;

    public static final int txt_point = 2131231427;

    public static final int txt_pol_eta_dt = 2131231428;

    public static final int txt_pol_nm = 2131231429;

    public static final int txt_port = 2131231430;

    public static final int txt_range = 2131231431;

    public static final int txt_vessel = 2131231432;

    public static final int txt_vvd = 2131231433;

    public static final int user = 2131231441;

    public static final int v = 2131231442;

    public static final int v1 = 2131231443;

    public static final int v2 = 2131231444;

    public static final int version = 2131231445;

    public static final int vessel = 2131231447;

    public static final int view = 2131231448;

    public static final int view1 = 2131231449;

    public static final int view_cfs = 2131231450;

    public static final int view_closing = 2131231451;

    public static final int view_container = 2131231452;

    public static final int view_destination = 2131231453;

    public static final int view_end = 2131231454;

    public static final int view_origin = 2131231456;

    public static final int view_point = 2131231457;

    public static final int view_port = 2131231458;

    public static final int view_range = 2131231459;

    public static final int view_route = 2131231460;

    public static final int view_titleBar_goBackBtn = 2131231461;

    public static final int view_vessel = 2131231465;

    public static final int viewc = 2131231466;

    public static final int viewpager = 2131231467;

    public static final int vv = 2131231470;

    public static final int vvd = 2131231471;

    public static final int web = 2131231472;

    public static final int wifi = 2131231473;

    public static final int year = 2131231482;

    private id() {}
  }

  public static final class layout {
    public static final int activity_about = 2131427356;

    public static final int activity_cargo_tracking = 2131427358;

    public static final int activity_contact = 2131427359;

    public static final int activity_main = 2131427360;

    public static final int activity_nacigation = 2131427361;

    public static final int activity_navigation = 2131427362;

    public static final int activity_news = 2131427363;

    public static final int activity_point = 2131427364;

    public static final int activity_point_details_result = 2131427365;

    public static final int activity_point_details_result_details = 2131427366;

    public static final int activity_point_detalis = 2131427367;

    public static final int activity_point_result = 2131427368;

    public static final int activity_port = 2131427369;

    public static final int activity_port_result = 2131427370;

    public static final int activity_port_result_details = 2131427371;

    public static final int activity_privacy = 2131427372;

    public static final int activity_range = 2131427373;

    public static final int activity_range_details = 2131427374;

    public static final int activity_range_result = 2131427375;

    public static final int activity_setting = 2131427376;

    public static final int activity_simple = 2131427377;

    public static final int activity_simple_vgm = 2131427378;

    public static final int activity_splash = 2131427379;

    public static final int activity_track = 2131427380;

    public static final int activity_track_details = 2131427381;

    public static final int activity_user = 2131427382;

    public static final int activity_user_details = 2131427383;

    public static final int activity_vessel = 2131427384;

    public static final int activity_vessel_detail = 2131427385;

    public static final int activity_vessel_ship_detail = 2131427386;

    public static final int activity_web = 2131427387;

    public static final int contact_adapter = 2131427388;

    public static final int fragment_end = 2131427407;

    public static final int fragment_history = 2131427408;

    public static final int fragment_history_schedule = 2131427409;

    public static final int fragment_history_schedule_point = 2131427410;

    public static final int fragment_history_schedule_port = 2131427411;

    public static final int fragment_history_schedule_range = 2131427412;

    public static final int fragment_history_schedule_vesselt = 2131427413;

    public static final int fragment_history_tab = 2131427414;

    public static final int fragment_home = 2131427415;

    public static final int fragment_more = 2131427416;

    public static final int fragment_multi_destination = 2131427417;

    public static final int fragment_multi_origin = 2131427418;

    public static final int fragment_news = 2131427419;

    public static final int history_schedule_point_adapter = 2131427420;

    public static final int history_schedule_port_adapter = 2131427421;

    public static final int history_schedule_range_adapter = 2131427422;

    public static final int history_tab_adapter = 2131427423;

    public static final int home_navigation_adapter = 2131427424;

    public static final int item_layout = 2131427425;

    public static final int item_popu = 2131427426;

    public static final int layout_custom_progress_dialog_view = 2131427427;

    public static final int layout_refresh_footer = 2131427428;

    public static final int layout_refresh_top = 2131427429;

    public static final int navigation_one = 2131427497;

    public static final int navigation_two = 2131427498;

    public static final int news_adapter = 2131427499;

    public static final int news_two_adapter = 2131427500;

    public static final int news_two_two_adapter = 2131427501;

    public static final int point_adapter = 2131427509;

    public static final int point_add_adapter = 2131427510;

    public static final int point_pop_adapter = 2131427511;

    public static final int point_result_adapter = 2131427512;

    public static final int pop_delete = 2131427513;

    public static final int pop_search = 2131427514;

    public static final int popu_numpicker = 2131427515;

    public static final int popu_numpicker2 = 2131427516;

    public static final int popu_range = 2131427517;

    public static final int port_result_full_adapter = 2131427518;

    public static final int port_result_vessel_adapter = 2131427519;

    public static final int range_full_adapter = 2131427520;

    public static final int range_pop_adapter = 2131427521;

    public static final int range_result_adapter = 2131427522;

    public static final int toast = 2131427544;

    public static final int track_cargo_adapter = 2131427546;

    public static final int track_details_adapter = 2131427547;

    public static final int track_details_child_adapter = 2131427548;

    public static final int track_details_sailing_adapter = 2131427549;

    public static final int user_adapter = 2131427550;

    public static final int vessel_adapter = 2131427551;

    public static final int vessel_full_adapter = 2131427552;

    public static final int view_null = 2131427553;

    public static final int view_titlebar = 2131427554;

    public static final int view_wifi = 2131427555;

    private layout() {}
  }

  public static final class menu {
    public static final int botton_tab = 2131492864;

    private menu() {}
  }

  public static final class mipmap {
    public static final int a = 2131558400;

    public static final int add_point = 2131558401;

    public static final int app_logo = 2131558402;

    public static final int arrow = 2131558403;

    public static final int back = 2131558404;

    public static final int back_close = 2131558405;

    public static final int back_finish = 2131558406;

    public static final int back_open = 2131558407;

    public static final int background_home = 2131558408;

    public static final int banner = 2131558409;

    public static final int button = 2131558410;

    public static final int c = 2131558411;

    public static final int calendar = 2131558412;

    public static final int cargo = 2131558413;

    public static final int checked_false = 2131558414;

    public static final int checked_logo = 2131558415;

    public static final int checked_true = 2131558416;

    public static final int clear = 2131558417;

    public static final int contact = 2131558418;

    public static final int contact_con = 2131558419;

    public static final int decelt = 2131558420;

    public static final int delete_point = 2131558421;

    public static final int dot = 2131558422;

    public static final int down = 2131558423;

    public static final int e = 2131558424;

    public static final int end = 2131558425;

    public static final int exchange = 2131558426;

    public static final int fax = 2131558427;

    public static final int go_botton = 2131558428;

    public static final int history_false = 2131558429;

    public static final int history_true = 2131558430;

    public static final int home_false = 2131558431;

    public static final int home_go_logo = 2131558432;

    public static final int home_itme_back = 2131558433;

    public static final int home_true = 2131558434;

    public static final int hone_go = 2131558435;

    public static final int ic_launcher = 2131558436;

    public static final int ic_launcher_round = 2131558437;

    public static final int login_back = 2131558438;

    public static final int logo = 2131558439;

    public static final int logo_about = 2131558440;

    public static final int logo_true = 2131558441;

    public static final int mail = 2131558442;

    public static final int more_false = 2131558443;

    public static final int more_go = 2131558444;

    public static final int more_true = 2131558445;

    public static final int nav_go = 2131558446;

    public static final int nav_one = 2131558447;

    public static final int nav_two = 2131558448;

    public static final int navigation = 2131558449;

    public static final int new_back = 2131558450;

    public static final int news = 2131558451;

    public static final int news_f = 2131558452;

    public static final int news_false = 2131558453;

    public static final int news_new = 2131558454;

    public static final int news_true = 2131558455;

    public static final int no_null = 2131558456;

    public static final int paging_left = 2131558457;

    public static final int paging_right = 2131558458;

    public static final int phone = 2131558459;

    public static final int phone_contact = 2131558460;

    public static final int pop_delete = 2131558461;

    public static final int pop_go = 2131558462;

    public static final int pop_point = 2131558463;

    public static final int pop_port = 2131558464;

    public static final int pop_range = 2131558465;

    public static final int pop_vessel = 2131558466;

    public static final int schedule = 2131558467;

    public static final int setting = 2131558468;

    public static final int setting_false = 2131558469;

    public static final int setting_true = 2131558470;

    public static final int simple = 2131558471;

    public static final int simple_vgm = 2131558472;

    public static final int site = 2131558473;

    public static final int start = 2131558474;

    public static final int t = 2131558475;

    public static final int top = 2131558476;

    public static final int track = 2131558477;

    public static final int tt = 2131558478;

    public static final int ttt = 2131558479;

    public static final int user = 2131558480;

    public static final int w = 2131558481;

    public static final int wifi = 2131558482;

    private mipmap() {}
  }

  public static final class string {
    public static final int Actual = 2131689472;

    public static final int Booking = 2131689473;

    public static final int SOLMELIA = 2131689474;

    public static final int Cargo = 2131689475;

    public static final int Coastal = 2131689476;

    public static final int Confirm = 2131689477;

    public static final int Custom = 2131689478;

    public static final int Days = 2131689479;

    public static final int Destination = 2131689480;

    public static final int Details = 2131689481;

    public static final int End = 2131689482;

    public static final int Estimated = 2131689483;

    public static final int Full = 2131689484;

    public static final int Including = 2131689485;

    public static final int Last = 2131689486;

    public static final int Mode = 2131689487;

    public static final int Next = 2131689488;

    public static final int Ocean = 2131689489;

    public static final int Origin = 2131689490;

    public static final int Port = 2131689491;

    public static final int Privacy = 2131689492;

    public static final int Sailing = 2131689493;

    public static final int Ship = 2131689494;

    public static final int Terminal = 2131689495;

    public static final int Today = 2131689496;

    public static final int Vessel = 2131689497;

    public static final int Week = 2131689498;

    public static final int about = 2131689526;

    public static final int agree = 2131689527;

    public static final int all = 2131689528;

    public static final int app_name = 2131689530;

    public static final int arrival = 2131689532;

    public static final int bl = 2131689533;

    public static final int booking = 2131689534;

    public static final int bulk = 2131689537;

    public static final int cancel = 2131689538;

    public static final int cfs = 2131689539;

    public static final int closing = 2131689545;

    public static final int confirm = 2131689546;

    public static final int contact = 2131689547;

    public static final int container = 2131689548;

    public static final int containerInformation = 2131689549;

    public static final int containers = 2131689550;

    public static final int currently = 2131689551;

    public static final int day = 2131689552;

    public static final int delete = 2131689553;

    public static final int delete_prompt = 2131689554;

    public static final int departure = 2131689555;

    public static final int description = 2131689556;

    public static final int details = 2131689557;

    public static final int direct = 2131689558;

    public static final int ds = 2131689559;

    public static final int first_fragment_label = 2131689564;

    public static final int hello = 2131689565;

    public static final int hello_blank_fragment = 2131689566;

    public static final int history_fragment = 2131689568;

    public static final int history_track = 2131689569;

    public static final int home_fragment = 2131689570;

    public static final int important = 2131689572;

    public static final int list = 2131689574;

    public static final int location = 2131689575;

    public static final int mode = 2131689596;

    public static final int more_fragment = 2131689597;

    public static final int multi = 2131689633;

    public static final int multis = 2131689634;

    public static final int news_fragment = 2131689635;

    public static final int next = 2131689636;

    public static final int nvigation = 2131689638;

    public static final int operation = 2131689639;

    public static final int period = 2131689645;

    public static final int periodes = 2131689646;

    public static final int periods = 2131689647;

    public static final int please = 2131689648;

    public static final int pleaseBL = 2131689649;

    public static final int pleaseContainer = 2131689650;

    public static final int pleaseSelect = 2131689651;

    public static final int pleaseTime = 2131689652;

    public static final int point = 2131689653;

    public static final int points = 2131689654;

    public static final int port = 2131689655;

    public static final int portName = 2131689656;

    public static final int ports = 2131689657;

    public static final int previous = 2131689658;

    public static final int priority = 2131689660;

    public static final int prioritys = 2131689661;

    public static final int privacy = 2131689662;

    public static final int range = 2131689663;

    public static final int ranges = 2131689664;

    public static final int result = 2131689665;

    public static final int route = 2131689666;

    public static final int schedule = 2131689667;

    public static final int search = 2131689668;

    public static final int search_result = 2131689670;

    public static final int second_fragment_label = 2131689671;

    public static final int select = 2131689672;

    public static final int service = 2131689673;

    public static final int services = 2131689674;

    public static final int setting = 2131689675;

    public static final int simple = 2131689676;

    public static final int simpleVGM = 2131689677;

    public static final int terms = 2131689702;

    public static final int text_one = 2131689703;

    public static final int text_two = 2131689704;

    public static final int title_activity_splash = 2131689705;

    public static final int to_view_more = 2131689706;

    public static final int totals = 2131689707;

    public static final int track = 2131689708;

    public static final int ts = 2131689709;

    public static final int user = 2131689710;

    public static final int vessel = 2131689711;

    public static final int vesselName = 2131689712;

    public static final int vessels = 2131689713;

    private string() {}
  }

  public static final class style {
    public static final int Theme_Android_Zoren = 2131755432;

    public static final int Theme_Android_Zoren_AppBarOverlay = 2131755433;

    public static final int Theme_Android_Zoren_NoActionBar = 2131755434;

    public static final int Theme_Android_Zoren_PopupOverlay = 2131755435;

    private style() {}
  }

  public static final class styleable {
    public static final int[] VerticalScrollLayout = {2130904200, 2130904201, 2130904202};

    public static final int VerticalScrollLayout_vsl_animDuration = 0;

    public static final int VerticalScrollLayout_vsl_isCusDuration = 1;

    public static final int VerticalScrollLayout_vsl_sleepTime = 2;

    private styleable() {}
  }

  public static final class xml {
    public static final int backup_rules = 2131886080;

    public static final int data_extraction_rules = 2131886081;

    public static final int filepaths = 2131886082;

    private xml() {}
  }
}
