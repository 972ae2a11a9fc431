package pelnero.base.activities;

import com.pelnero.app.vup.R;

public class AnimationInFor {

	private int enterAnimatoin;
	private int exitAnimation;
	
	/**
	 * Defaults to the forward slide pair: enter from the right, exit to the left.
	 */
	public AnimationInFor(){
		enterAnimatoin = R.anim.slide_in_right;
		exitAnimation = R.anim.slide_out_left; 
	}
	
	/**
	 * Takes animation resource ids, in the form setCustomAnimations expects.
	 */
	public AnimationInFor(int enter, int exit){
		enterAnimatoin = enter;
		exitAnimation = exit;
	}
	
	public int getEnterAnimatoin() {
		return enterAnimatoin;
	}
	public void setEnterAnimatoin(int enterAnimatoin) {
		this.enterAnimatoin = enterAnimatoin;
	}
	public int getExitAnimation() {
		return exitAnimation;
	}
	public void setExitAnimation(int exitAnimation) {
		this.exitAnimation = exitAnimation;
	}
		
}
