/*
 * Shows a one-time age question as a full-screen overlay on the menu and records the answer. The
 * constructor builds a dimmed backdrop from the menu's translucent texture, plus a body holding a
 * panel image and two answer buttons, but attaches nothing. f_show puts the overlay on the menu's
 * main group and only then adds the body. A tap on either button stores a tag in the game options,
 * submits the matching boolean to the leaderboard and calls f_hide, which detaches everything and
 * disposes the three textures loaded here.
 */
package com.zenvirix.ninja.jump.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.zenvirix.ninja.jump.MyCustoms.MyImage;
import com.zenvirix.ninja.jump.MyCustoms.MyImageButton;

public class GroupAge extends Group{
    public static int TAG_UNDER_AGE_TRUE = 1;
    public static int TAG_UNDER_AGE_FALSE = 0;

    Group groupBody;
    MyImageButton mibunderage,miboverage;
    Texture tBgAge, tUnder, tOver;

    MenuScreen menuScreen;
    /**
     * Needs menuScreen.ttransparent to exist already; MenuScreen.show creates that texture before
     * it constructs this group.
     */
    public GroupAge(final MenuScreen menuScreen){
        this.menuScreen = menuScreen;
        this.setBounds(0,0,menuScreen.mainGroup.getWidth(),menuScreen.mainGroup.getHeight());

        MyImage ibg = new MyImage(menuScreen.ttransparent);
        ibg.setBounds(0,0,menuScreen.mainGroup.getWidth(),menuScreen.mainGroup.getHeight());
        addActor(ibg);

        groupBody = new Group();
        // Placing the body at half the overlay size minus (360, 640) and giving it origin (360,
        // 640) puts that origin exactly on the overlay's centre, so with transform on any scaling
        // happens around the screen centre.
        groupBody.setBounds((this.getWidth()/2)-360,(this.getHeight()/2)-640,menuScreen.game.scaleModel.cameraWidth,menuScreen.game.scaleModel.cameraHeight);
        groupBody.setTransform(true);
        groupBody.setOrigin(360,640);
        groupBody.setScale(1);
        tBgAge = new Texture(Gdx.files.internal("images/bgAge.png"));
        MyImage ib = new MyImage(tBgAge);
        ib.setPosition(groupBody.getWidth()/2 - 240,groupBody.getHeight()/2 - 160);
        groupBody.addActor(ib);


        tUnder = new Texture(Gdx.files.internal("images/btnUnder.png"));
        TextureRegion trUnder = new TextureRegion(tUnder);

        tOver = new Texture(Gdx.files.internal("images/btnOver.png"));
        TextureRegion trOver = new TextureRegion(tOver);

        mibunderage = new MyImageButton(trUnder,trUnder);
        miboverage =  new MyImageButton(trOver,trOver);

        // The two buttons sit 120 units either side of the panel's centre and 70 units below it.
        mibunderage.setPositionCenter(ib.getPositionCenter().x - 120, ib.getPositionCenter().y - 70);
        miboverage.setPositionCenter(ib.getPositionCenter().x + 120, ib.getPositionCenter().y - 70);
        mibunderage.setOriginCenter();
        miboverage.setOriginCenter();

        mibunderage.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Disabling touch on the tapped button stops a repeated tap from running the
                // store, submit and hide a second time.
                event.getTarget().setTouchable(Touchable.disabled);
                menuScreen.game.gameOption.setTagUnderAge(TAG_UNDER_AGE_TRUE);
                menuScreen.game.mLeaderboard.F_SubmitUnderAge(true);
                f_hide();
            }
        });
        miboverage.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                event.getTarget().setTouchable(Touchable.disabled);
                menuScreen.game.gameOption.setTagUnderAge(TAG_UNDER_AGE_FALSE);
                menuScreen.game.mLeaderboard.F_SubmitUnderAge(false);
                f_hide();
            }
        });

        groupBody.addActor(mibunderage);
        groupBody.addActor(miboverage);

    }


    public void f_show(){
        menuScreen.mainGroup.addActor(this);
        // The body joins the overlay only here, after the backdrop, so it is drawn above the
        // dimmed background.
        addActor(groupBody);
    }

    public void f_hide(){
        // Removes the buttons, then the body, then this group from the menu. Each step tolerates a
        // null field. The prompt is not shown again, so its textures are released.
        if(mibunderage != null)
        mibunderage.remove();
        if(miboverage != null)
        miboverage.remove();
        if(groupBody != null)
        groupBody.remove();
        this.remove();
        tBgAge.dispose();
        tUnder.dispose();
        tOver.dispose();
    }
}
