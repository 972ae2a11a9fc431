/*
 * Holds a pair of animation resource ids for a fragment transaction, enter first and exit second.
 */
package pelnero.base.activities;

import com.pelnero.app.vup.R;

public class AnimationInFor {

	private int enterAnimation;
	private int exitAnimation;
	
	/**
	 * By default the new screen slides in from the right and the old one slides out to the left.
	 */
	public AnimationInFor(){
		enterAnimation = R.anim.slide_in_right;
		exitAnimation = R.anim.slide_out_left; 
	}
	
	public AnimationInFor(int enter, int exit){
		enterAnimation = enter;
		exitAnimation = exit;
	}
	
	public int getEnterAnimation() {
		return enterAnimation;
	}
	public void setEnterAnimation(int enterAnimation) {
		this.enterAnimation = enterAnimation;
	}
	public int getExitAnimation() {
		return exitAnimation;
	}
	public void setExitAnimation(int exitAnimation) {
		this.exitAnimation = exitAnimation;
	}
		
}
