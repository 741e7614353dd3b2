package com.zenvirix.ninja.jump.MyCustoms;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.zenvirix.ninja.jump.actors.NinjaActor;

/**
 * Box-overlap tests where each actor's centre is position plus origin, and its origin serves as
 * half width and half height.
 */
public class MyContact {
	
	/**
	 * ===== NinjaContact(NinjaActor ninja, Actor actor, boolean y) ====
	 * kiểm tra va chạm khi nhân vật có ảnh hưởng của superNinja
	 * @param ninja : Actor nhân vật chính
	 * @param actor : Actor chướng ngại vật
	 * @param y : Nếu y = true lấy cả phần tọa độ Y của vật
	 * 			: ngược lại không lấy Y, vì nếu lấy thì có nhiều trường hợp không hiênj khi vật va chạm ô trống.
	 * @return : true if it has contact with the NinjaActor
	 * @return : false if it hasn't contact yet
	 */
	public static boolean NinjaContact(NinjaActor ninja, Actor actor, boolean y){
		boolean returnValue = false;
		// A null ninja or actor is never a contact.
		if(actor ==null || ninja ==null) return returnValue;
		float ninjaX = ninja.getX() + ninja.getOriginX();
		float ninjaY = ninja.getY() + ninja.getOriginY();
		
		float boxX = actor.getX() + actor.getOriginX();
		float boxY = actor.getY();
		float boxH = actor.getOriginY();
		// boxY ends as the centre Y either way; y only adds the parent's offset to both axes. For
		// example, actor y 100, origin 20 and parent y 500 give 620 instead of 120.
		if(y) {
			boxX += actor.getParent().getX();
			boxY += actor.getOriginY();
			boxH = actor.getParent().getY();
		}
		boxY = boxY + boxH;
		boolean contactX;
		boolean contactY;
		
		// The ninja's half extent is shrunk by 30, so the boxes must overlap by more than 30 units
		// before a hit counts.
		if(ninjaX <= boxX) contactX = (ninjaX + ninja.getOriginX() - 30) >= (boxX - actor.getOriginX());
		else contactX = (ninjaX - ninja.getOriginX() + 30) <= (boxX + actor.getOriginX());
		
		if(ninjaY <= boxY) {
			// With isCheckContactCao the ninja reaches a full height above its centre, instead of
			// half height minus 30.
			if (ninja.isCheckContactCao()) {
				contactY = (ninjaY + ninja.getOriginY() + ninja.getOriginY()) >= (boxY - actor.getOriginY());
			}else {
				contactY = (ninjaY + ninja.getOriginY() - 30) >= (boxY - actor.getOriginY());
			}
		}
		else contactY = (ninjaY - ninja.getOriginY() + 30) <= (boxY + actor.getOriginY());
		
		returnValue = contactX && contactY;
		// isAfterSuper suppresses every hit, whatever the overlap.
		if(ninja.isAfterSuper()){
			returnValue = false;
		}
		return returnValue;
	}
	
	/*
	 * ======================================đây là hàm con khỉ va chạm==========================================
	 */
	
	public static boolean MonkeyContact (NinjaActor ninja, Actor actor) {
	boolean returnValue=false;
	if(actor ==null || ninja ==null) return returnValue;
	float cX = ninja.getX() + ninja.getOriginX();
	float cY = ninja.getY() + ninja.getOriginY();
	
	float kX =  actor.getX() + actor.getOriginX() + actor.getParent().getX();
	float kY = actor.getY() + actor.getOriginY() + actor.getParent().getY();
	
	boolean contactX;
	boolean contactY;
	if (cX <= kX) {
		contactX = (cX+ninja.getOriginX()-40) >= (kX-actor.getOriginX());
	}else {
		contactX = (cX - ninja.getOriginX()+40) <= (kX+actor.getOriginX());
	}
	
	if (cY <= kY) {
		if (ninja.isCheckContactCao()) {
			contactY = (cY+ninja.getOriginY()+ninja.getOriginY()) >= (kY-actor.getOriginY());
		}else {
			contactY = (cY+ninja.getOriginY()-40) >= (kY-actor.getOriginY());
		}
	}else {
		contactY = ((cY-ninja.getOriginY()+40) <= (kY+actor.getOriginY()));
	}
	returnValue = contactX && contactY;
	
	if (ninja.isAfterSuper()) {
		returnValue = false;
	}
	return returnValue;
}
	/*
	 * ==========================Đay là hàm va chạm vòng tròn (vòng sáng)==============================
	 */
public static boolean VongTronContact(NinjaActor ninja, Actor actor) {
		
		
		if(actor ==null || ninja ==null) return false;
		float cX = ninja.getX() + ninja.getOriginX();
		float cY = ninja.getY() + ninja.getOriginY();
		
		float kX =  actor.getX() + actor.getOriginX() + actor.getParent().getX();
		float kY = actor.getY() + actor.getOriginY() + actor.getParent().getY();
		
		boolean contactX;
		boolean contactY;
		if (cX <= kX) {
			contactX = (cX+ninja.getOriginX()-30) >= (kX-actor.getOriginX());
		}else {
			contactX = (cX - ninja.getOriginX()+30) <= (kX+actor.getOriginX());
		}
		
		if (cY <= kY) {
			if (ninja.isCheckContactCao()) {
				contactY = (cY+ninja.getOriginY()+ninja.getOriginY()) >= (kY-actor.getOriginY());
			}else {
				contactY = (cY+ninja.getOriginY()-30) >= (kY-actor.getOriginY());
			}
		}else {
			contactY = ((cY-ninja.getOriginY()+30) <= (kY+actor.getOriginY()));
		}
		return contactX && contactY;
	}
	
	/**
	 * ===== phiTieuContact(Image imgPhiTieu, Actor actor, boolean y) ====
	 * kiểm tra va chạm với phi tiêu
	 * @param imgPhiTieu : vị trí phi tiêu
	 * @param actor : vị trí chướng ngại vật
	 * @param y : nếu y = true, lấy cả y của vật và phi tiêu. để kiểm tra độ cao của phi tiêu.
	 * 			: ngược lại, kiểm tra theo 1 độ cao nào đo.
	 * @return true/false : true if it has contact with the Phi Tiêu 
	 */
	public static boolean PhiTieuContact(Image imgPhiTieu, Actor actor, boolean y){
		if(actor ==null || imgPhiTieu ==null) return false;
	    float cX = imgPhiTieu.getX() + imgPhiTieu.getOriginX();
	    float cY = imgPhiTieu.getY() + imgPhiTieu.getOriginY();
		
		float kX =  actor.getX() + actor.getOriginX();
		float kY = actor.getY();
		float kH = actor.getOriginY();
		// As in NinjaContact, y only adds the parent offsets.
		if(y){
			kX += actor.getParent().getX();
			kY += actor.getOriginY();
			kH = actor.getParent().getY();
		}
		kY = kY + kH;		
		boolean contactX;
		boolean contactY;
		// There is no margin here, unlike the ninja tests, so any touch of the boxes counts.
		if (cX <= kX) {
			contactX = (cX + imgPhiTieu.getOriginX()) >= (kX - actor.getOriginX());
		} else {
			contactX = (cX - imgPhiTieu.getOriginX()) <= (kX + actor.getOriginX());
		}
		if (cY <= kY) {
			contactY = (cY + imgPhiTieu.getOriginY()) >= (kY - actor.getOriginY());
		} else {
			contactY = ((cY - imgPhiTieu.getOriginY()) <= (kY + actor.getOriginY()));
		}
		return contactX && contactY;
	}
}
