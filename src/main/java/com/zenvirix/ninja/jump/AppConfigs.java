package com.zenvirix.ninja.jump;

/**
 * App-wide names: log tag, asset names, Spine skeletons and animations, and the game's server
 * links. The links point at this machine, where stubs/GameServer.java stands in for the server.
 */
public class AppConfigs {

    public static String NINJA_JUMP = "NinjaJump";
    public static String PACKAGE = "com.zenvirix.ninja.jump";

    // >> links
    public static String LINK_GAME = "https://play.google.com/store/apps/details?id=" + PACKAGE;
    public static String LINK_SUBMITS = "http://localhost:8765/submits";
    public static String LINK_RANKINGS = "http://localhost:8765/rankings";
    public static String LINK_MOREGAME = "http://localhost:8765/moregames";

    // >> what RankingScreen's try-again button retries: the submission or the list
    public static boolean SUBMITS = true;
    public static boolean LOADING = false;

    // >> skin and fonts; font keys are read as fonts/<key>.fnt, except the menu font's full path
    public static String TEXTURE_ATLAS = "skin/skin.atlas";
    public static String NAME_FONTS_RANKING = "dejavu40";
    public static String NAME_FONTS_MOREAPPS = "dejavu40";
    public static String NAME_FONTS_VNCANCUN45 = "dejavu45";
    public static String NAME_FONTS_VNCANCUN60 = "dejavu60";
    public static String NAME_FONTS_VNCANCUN100 = "dejavu100";
    public static String NAME_FONTS_BD_CARTOON_SHOUT_40 = "fonts/dejavu40.fnt";

    // >> spines, read from spines/<name>/<name>.atlas and .json
    public static String SPINE_NINJA = "ninja";
    public static String SPINE_BIRD = "bird";
    public static String SPINE_CU = "owl";
    public static String SPINE_SNAKE = "snake";
    public static String SPINE_MONKEY = "monkey";
    // the three monkey actors share SPINE_MONKEY; these only tell StaticActor which one it is
    public static String SPINE_MONKEY1 = "monkey1";
    public static String SPINE_MONKEY2 = "monkey2";
    public static String SPINE_MONKEY3 = "monkey3";

    // >> animations
    public static String SPINE_NINJA_ANIMATION_STANDIDLE = "standidle";
    public static String SPINE_NINJA_ANIMATION_RUN = "run";
    public static String SPINE_NINJA_ANIMATION_JUMP = "jump";
    public static String SPINE_NINJA_ANIMATION_FALLING = "falling";
    public static String SPINE_NINJA_ANIMATION_ULTIMATE1_PART1 = "ultimate1_part1";
    public static String SPINE_NINJA_ANIMATION_ULTIMATE1_PART2 = "ultimate1_part2";
    public static String SPINE_NINJA_ANIMATION_ULTIMATE1_PART3 = "ultimate1_part3";
    public static String SPINE_NINJA_ANIMATION_ULTIMATE2_PART1 = "ultimate2_part1";
    public static String SPINE_NINJA_ANIMATION_ULTIMATE2_PART2 = "ultimate2_part2";
    public static String SPINE_NINJA_ANIMATION_ULTIMATE3 = "ultimate3";
    public static String SPINE_NINJA_ANIMATION_ULTIMATE3_PART = "ultimate3_part";
    public static String SPINE_BIRD_ANIMATION = "fly";
    public static String SPINE_CU_ANIMATION = "idle";
    public static String SPINE_SNAKE_ANIMATION = "idle";
    public static String SPINE_MONKEY_ANIMATION = "throw";
}
