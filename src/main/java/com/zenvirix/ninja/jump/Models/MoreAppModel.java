/*
 * Holds a game name, a download link and a logo link for one entry; setLinkLogo and setPathImage
 * both write the logo field, and the download link is set only through the constructor.
 */
package com.zenvirix.ninja.jump.Models;

public class MoreAppModel {

	private String nameGame;
	private String linkDown;
	private String linkLogo;
	
	public MoreAppModel(String nameGame, String linkDown, String linkLogo) {
		this.nameGame = nameGame;
		this.linkDown = linkDown;
		this.linkLogo = linkLogo;
	}
	
	public String getNameGame() {
		return nameGame;
	}
	public void setNameGame(String nameGame) {
		this.nameGame = nameGame;
	}
	public String getLinkDown() {
		return linkDown;
	}

	public void setLinkLogo(String linkLogo) {
		this.linkLogo = linkLogo;
	}

	public String getLinkLogo() {
		return linkLogo;
	}

	public void setPathImage(String pathImage) {
		linkLogo = pathImage;
	}
}
