/*
 * Carries the camera size and scale factors for the game's camera and viewport; the sole
 * constructor overwrites every field, replacing the 720×1280 and 1 defaults.
 */
package com.zenvirix.ninja.jump.Models;

public class ScaleModel {
    public float cameraWidth = 720;
    public float cameraHeight = 1280;

    public float scale = 1;
    public float scaleX = 1;
    public float scaleY = 1;

    public ScaleModel (float cameraWidth, float cameraHeight, float scale, float scaleX, float scaleY){
        this.cameraWidth = cameraWidth;
        this.cameraHeight = cameraHeight;
        this.scale = scale;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }
}
