package com.zenvirix.ninja.jump;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.HeadlessNet;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.sun.net.httpserver.HttpServer;
import com.zenvirix.ninja.jump.Models.ScaleModel;
import com.zenvirix.ninja.jump.Options.GameOption;
import com.zenvirix.ninja.jump.Screens.GroupAge;
import com.zenvirix.ninja.jump.Screens.PlayGameScreen;
import com.zenvirix.ninja.jump.actors.NinjaActor;
import com.zenvirix.ninja.jump.interfaces.InterfaceLauncher;
import org.junit.After;
import org.junit.Before;
import org.mockito.stubbing.Answer;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.IntBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.when;

/**
 * Runs the game headless: libGDX's headless backend with no loop of its own, a mock GL20 that
 * compiles every shader, a 720x1280 screen, mock audio whose music keeps its playing state, and a
 * mock input whose touches and name dialog the tests set. Frames are driven by step().
 */
public abstract class GameTestBase {
    static HeadlessApplication app;
    static GL20 gl;

    protected NinjaJump game;
    protected NinjaJump.Leaderboard bridge;
    protected Net net;
    protected InputProcessor processor;
    protected boolean touched;
    protected float delta = 1 / 60f;
    /** The name typed into the name dialog; null cancels it. */
    protected String typedName;
    protected int textInputs;
    /** Responses whose listener has returned, on the network thread. */
    protected AtomicInteger answered = new AtomicInteger();
    protected HttpServer server;

    @Before
    public void setUpGdx() {
        if (app == null) {
            HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
            config.updatesPerSecond = -1;
            app = new HeadlessApplication(new ApplicationAdapter() {
            }, config);
            gl = glMock();
        }
        Gdx.app = app;
        app.setLogLevel(Application.LOG_NONE);
        Gdx.gl = Gdx.gl20 = gl;
        Graphics graphics = mock(Graphics.class);
        when(graphics.getWidth()).thenReturn(720);
        when(graphics.getHeight()).thenReturn(1280);
        when(graphics.getDeltaTime()).thenAnswer(i -> delta);
        when(graphics.getGL20()).thenReturn(gl);
        Gdx.graphics = graphics;

        Input input = mock(Input.class);
        doAnswer(i -> processor = i.getArgument(0)).when(input).setInputProcessor(any());
        when(input.getInputProcessor()).thenAnswer(i -> processor);
        when(input.justTouched()).thenAnswer(i -> touched);
        doAnswer(i -> {
            textInputs++;
            Input.TextInputListener listener = i.getArgument(0);
            // The desktop dialog answers on a thread of its own.
            Thread dialog = new Thread(() -> {
                if (typedName != null) listener.input(typedName);
                else listener.canceled();
            });
            dialog.start();
            dialog.join();
            return null;
        }).when(input).getTextInput(any(), anyString(), anyString(), anyString());
        Gdx.input = input;

        Audio audio = mock(Audio.class);
        when(audio.newMusic(any())).thenAnswer(i -> music());
        when(audio.newSound(any())).thenAnswer(i -> mock(Sound.class));
        Gdx.audio = audio;

        HeadlessNet real = new HeadlessNet(new HeadlessApplicationConfiguration());
        net = spy(real);
        doReturn(true).when(net).openURI(anyString());
        doAnswer(i -> {
            Net.HttpResponseListener listener = i.getArgument(1);
            real.sendHttpRequest(i.getArgument(0), new Net.HttpResponseListener() {
                public void handleHttpResponse(Net.HttpResponse response) {
                    listener.handleHttpResponse(response);
                    answered.incrementAndGet();
                }

                public void failed(Throwable t) {
                    listener.failed(t);
                    answered.incrementAndGet();
                }

                public void cancelled() {
                    listener.cancelled();
                    answered.incrementAndGet();
                }
            });
            return null;
        }).when(net).sendHttpRequest(any(), any());
        Gdx.net = net;

        Preferences prefs = app.getPreferences(AppConfigs.PACKAGE);
        prefs.clear();
        prefs.flush();
        bridge = mock(NinjaJump.Leaderboard.class);
        when(bridge.F_GetDeviceID()).thenReturn("device-1");
    }

    static final String[] LINKS = {AppConfigs.LINK_SUBMITS, AppConfigs.LINK_RANKINGS, AppConfigs.LINK_MOREGAME};

    @After
    public void stopServer() {
        if (server != null) server.stop(0);
        AppConfigs.LINK_SUBMITS = LINKS[0];
        AppConfigs.LINK_RANKINGS = LINKS[1];
        AppConfigs.LINK_MOREGAME = LINKS[2];
    }

    static GL20 glMock() {
        GL20 gl = mock(GL20.class);
        AtomicInteger ids = new AtomicInteger(1);
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        when(gl.glGenTexture()).thenAnswer(i -> ids.getAndIncrement());
        Answer<Object> status = i -> {
            int name = i.getArgument(1);
            ((IntBuffer) i.getArgument(2)).put(0, name == GL20.GL_COMPILE_STATUS || name == GL20.GL_LINK_STATUS ? 1 : 0);
            return null;
        };
        doAnswer(status).when(gl).glGetShaderiv(anyInt(), anyInt(), any());
        doAnswer(status).when(gl).glGetProgramiv(anyInt(), anyInt(), any());
        return gl;
    }

    /** A music mock that remembers whether it plays. */
    static Music music() {
        Music music = mock(Music.class);
        boolean[] playing = {false};
        doAnswer(i -> playing[0] = true).when(music).play();
        doAnswer(i -> playing[0] = false).when(music).pause();
        doAnswer(i -> playing[0] = false).when(music).stop();
        when(music.isPlaying()).thenAnswer(i -> playing[0]);
        return music;
    }

    /** Creates the game as the launcher does. */
    protected void createGame() {
        game = new NinjaJump(new ScaleModel(720, 1280, 1, 1, 1), mock(InterfaceLauncher.class), bridge);
        game.create();
    }

    /** Creates the game and runs frames until the menu has loaded. */
    protected void startMenu() {
        createGame();
        stepUntil("menu loaded", () -> button("playdefault") != null && game.loadSpine != null);
    }

    /** From a menu with the age already answered: Play, until the play screen shows. */
    protected PlayGameScreen openPlay() {
        new GameOption().setTagUnderAge(GroupAge.TAG_UNDER_AGE_FALSE);
        MathUtils.random.setSeed(7);
        startMenu();
        click(button("playdefault"));
        step();
        return (PlayGameScreen) game.getScreen();
    }

    /** Play, then the first tap, until the ninja runs on the wall. */
    protected PlayGameScreen startRun() {
        PlayGameScreen screen = openPlay();
        tap();
        NinjaActor ninja = get(screen, "ninjaActor");
        stepUntil("ninja on the wall", () -> ninja.isPlaying() && ninja.isRuning());
        return screen;
    }

    /** Puts the actor, in its scrolling group, on the ninja as the next frame's contact check sees it. */
    protected void putOnNinja(PlayGameScreen screen, Actor actor) {
        NinjaActor ninja = get(screen, "ninjaActor");
        Group parent = actor.getParent();
        actor.setPosition(ninja.getX() + ninja.getOriginX() - actor.getOriginX() - parent.getX(),
                ninja.getY() + ninja.getOriginY() - actor.getOriginY() - (parent.getY() - screen.levelOption.getSpeedRun()));
    }

    /** Runs until a hit ends the run and the game-over buttons show; returns the panel's stage. */
    protected Stage playToGameOver() {
        PlayGameScreen screen = startRun();
        putOnNinja(screen, game.spineOption.getSnakeActor3());
        step();
        stepUntil("game-over buttons", () -> processor != game.mainStage
                && button(((Stage) processor).getRoot(), "rankingdefault") != null);
        return (Stage) processor;
    }

    protected void step() {
        app.executeRunnables();
        game.render();
    }

    protected void steps(int frames) {
        for (int i = 0; i < frames; i++) step();
    }

    protected void stepUntil(String what, BooleanSupplier done) {
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            step();
            sleep(1);
        }
        assertTrue(what, done.getAsBoolean());
    }

    /** Waits for another thread (a download) without drawing, running posted work only. */
    protected void waitFor(String what, BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            sleep(10);
            app.executeRunnables();
        }
        assertTrue(what, done.getAsBoolean());
    }

    /**
     * Waits until the network thread has handled that many responses, running no posted work, and
     * checks that the screen, which only the render thread may change, is still as it was.
     */
    protected void answeredOffRenderThread(int responses, BooleanSupplier unchanged) {
        for (int i = 0; i < 500 && answered.get() < responses; i++) sleep(10);
        assertTrue("answered", answered.get() >= responses);
        assertTrue("the screen changes on the render thread", unchanged.getAsBoolean());
    }

    /** One frame with a new touch, as a tap on the screen. */
    protected void tap() {
        touched = true;
        step();
        touched = false;
    }

    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** A click at the actor's centre, sent through the input processor the game has set. */
    protected void click(Actor actor) {
        Stage stage = actor.getStage();
        Vector2 p = stage.stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
        processor.touchDown((int) p.x, (int) p.y, 0, 0);
        processor.touchUp((int) p.x, (int) p.y, 0, 0);
    }

    protected ImageButton button(String drawable) {
        return button(game.mainStage.getRoot(), drawable);
    }

    /** The image button on the stage of root that shows the skin drawable, or null. */
    protected ImageButton button(Group root, String drawable) {
        Drawable d = game.skin.getDrawable(drawable);
        for (ImageButton b : all(root, ImageButton.class))
            if (b.getStyle().imageUp == d && b.getStage() != null) return b;
        return null;
    }

    static <T extends Actor> List<T> all(Group root, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Actor a : root.getChildren()) {
            if (type.isInstance(a)) found.add(type.cast(a));
            if (a instanceof Group) found.addAll(all((Group) a, type));
        }
        return found;
    }

    @SuppressWarnings("unchecked")
    static <T> T get(Object o, String name) {
        try {
            return (T) field(o, name).get(o);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    static void set(Object o, String name, Object value) {
        try {
            field(o, name).set(o, value);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static Field field(Object o, String name) {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new IllegalArgumentException(name);
    }

    /** A local server on a free port; each path answers status and body, and its queries are kept. */
    protected List<String> serve(String path, int status, String body) throws Exception {
        return serve(path, status, body.getBytes(StandardCharsets.UTF_8));
    }

    protected List<String> serve(String path, int status, byte[] bytes) throws Exception {
        List<String> queries = new ArrayList<>();
        server().createContext(path, ex -> {
            queries.add(ex.getRequestURI().getRawQuery());
            ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            ex.getResponseBody().write(bytes);
            ex.close();
        });
        return queries;
    }

    protected HttpServer server() throws Exception {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
            server.start();
        }
        return server;
    }

    protected String url(String path) throws Exception {
        return "http://localhost:" + server().getAddress().getPort() + path;
    }
}
