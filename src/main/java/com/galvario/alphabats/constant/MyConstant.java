/*
 * Plain static fields with no methods: screens write and read them directly, and the values last
 * only while the process lives, so a restart begins again from the initial values below. The open
 * book is chosen by pointing selected_bitmapIds and selected_soundIds at one pair of arrays, and
 * the drawing fields hold the current tool, sizes and colour for the drawing screens.
 */
package com.galvario.alphabats.constant;

import android.content.Intent;
import android.graphics.Bitmap;

import com.galvario.alphabats.R;

/**
 * Values the screens share for the life of the process.
 */
public class MyConstant {

    // Menu and ads
    public static boolean appstart;
    public static boolean updateChecked;
    /**
     * AlphabetTypingActivity sets this to true when it closes.
     */
    public static boolean showNewApp;
    public static boolean isBackfromColoringBook;
    public static String youtubeLink;
    // Remote config values; these defaults equal remote_config_defaults.
    public static String moreAppLink = "https://play.google.com/store/apps";
    public static boolean showInHouseBanner = true;
    public static boolean showNativeAd = false;

    // Phonics progress: the index of the current letter.
    public static int SCORE;
    // The game to relaunch after a reward.
    public static Intent intent;

    // Letter tracing pages: capitals (book 3), small letters (book 4), each with its letter's sound.
    public static int[] bitmapIds21 = {R.drawable.a, R.drawable.b, R.drawable.c, R.drawable.d,
            R.drawable.e, R.drawable.f, R.drawable.g, R.drawable.h, R.drawable.i, R.drawable.j,
            R.drawable.k, R.drawable.l, R.drawable.m, R.drawable.n, R.drawable.o, R.drawable.p,
            R.drawable.q, R.drawable.r, R.drawable.s, R.drawable.t, R.drawable.u, R.drawable.v,
            R.drawable.w, R.drawable.x, R.drawable.y, R.drawable.z};
    public static int[] bitmapIds22 = {R.drawable.a_small, R.drawable.b_small, R.drawable.c_small,
            R.drawable.d_small, R.drawable.e_small, R.drawable.f_small, R.drawable.g_small,
            R.drawable.h_small, R.drawable.i_small, R.drawable.j_small, R.drawable.k_small,
            R.drawable.l_small, R.drawable.m_small, R.drawable.n_small, R.drawable.o_small,
            R.drawable.p_small, R.drawable.q_small, R.drawable.r_small, R.drawable.s_small,
            R.drawable.t_small, R.drawable.u_small, R.drawable.v_small, R.drawable.w_small,
            R.drawable.x_small, R.drawable.y_small, R.drawable.z_small};
    public static int[] soundIds21 = {R.raw.a, R.raw.b, R.raw.c, R.raw.d, R.raw.e, R.raw.f,
            R.raw.g, R.raw.h, R.raw.i, R.raw.j, R.raw.k, R.raw.l, R.raw.m, R.raw.n, R.raw.o,
            R.raw.p, R.raw.q, R.raw.r, R.raw.s, R.raw.t, R.raw.u, R.raw.v, R.raw.w, R.raw.x,
            R.raw.y, R.raw.z};
    /**
     * This is the same array object as soundIds21, not a copy: small letters play the capitals'
     * sounds, and changing an element changes both.
     */
    public static int[] soundIds22 = soundIds21;
    // Colouring book pictures; position 0 is the blank page.
    public static int[] bitmapIdsBook = {R.drawable.sheet, R.drawable.aforapple, R.drawable.bforball,
            R.drawable.cforcar, R.drawable.dfordog, R.drawable.eforele, R.drawable.fforfox,
            R.drawable.gforgoat, R.drawable.hforhat, R.drawable.iforigloo, R.drawable.jforjoker,
            R.drawable.kforkangaroo, R.drawable.lforlion, R.drawable.mforouse, R.drawable.nfornest,
            R.drawable.oforowl, R.drawable.pforpig, R.drawable.qforqueen, R.drawable.rforrabbit,
            R.drawable.sforsun, R.drawable.tfortrain, R.drawable.uforumbrella,
            R.drawable.vforviolin, R.drawable.wforwhale, R.drawable.xforxylo, R.drawable.yforyak,
            R.drawable.zforzebra};
    /**
     * Aligned with bitmapIdsBook by index: the picture at position n plays the sound at n here.
     */
    public static int[] soundIdsBook = {R.raw.colortouch6, R.raw.a_for_apple, R.raw.b_for_ball,
            R.raw.c_for_car, R.raw.d_for_dog, R.raw.e_for_elephant, R.raw.f_for_fox,
            R.raw.g_for_goat, R.raw.h_for_hat, R.raw.i_for_igloo, R.raw.j_for_joker,
            R.raw.k_for_kangaroo, R.raw.l_for_lion, R.raw.m_for_mouse, R.raw.n_for_nest,
            R.raw.o_for_owl, R.raw.p_for_pig, R.raw.q_for_queen, R.raw.r_for_rabbit,
            R.raw.s_for_sun, R.raw.t_for_train, R.raw.u_for_umbrella, R.raw.v_for_violin,
            R.raw.w_for_whale, R.raw.x_for_xlyophone, R.raw.y_for_yak, R.raw.z_for_zebra};

    // The open book and page
    public static int[] selected_bitmapIds;
    public static int[] selected_soundIds;
    /**
     * Starts at -1, which is not a valid index of any array here.
     */
    public static int selectedImageFromBitmap = -1;
    public static boolean fromGridActivityColoringBook;

    // Drawing: tool (1 brush, 2 pen, 3 eraser, 4 broad brush), sizes in px, colour
    public static int selectedTool;
    public static int heightInPixels;
    public static int widthInPixels;
    public static double screenRatio;
    public static int brushWidth;
    public static int brush1Width;
    public static int penWidth;
    public static int eraseWidth;
    public static int eraseR;
    public static int strokeWidth;
    public static boolean erase;
    public static int drawColor;
    public static int drawWidth;
    public static int drawHeight;
    public static boolean isViewRender;
    public static Bitmap selectedPatternBitmap;
}
