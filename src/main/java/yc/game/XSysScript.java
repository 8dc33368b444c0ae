/*
 * Runs its script each frame through scanScript and otherwise stays inert: it takes no damage,
 * cannot be chucked and saves nothing.
 */
package yc.game;

public class XSysScript extends XObject{
	
	public void initProperty(){
	}

	public void setAction(){
		
	}

	public byte[][] getSaveInfo() {
		return null;
	}

	public boolean canBeHurt() {
		return false;
	}

	public boolean action() {
		scanScript();
		return false;
	}

	public boolean canBeChucked() {
		return false;
	}

}
