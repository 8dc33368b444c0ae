/*
 * Camera trigger that becomes the current trailer camera when the hero stands inside its activate
 * box or after active() has been called.
 */
package yc.game;

public class XSysTrailer extends XObject {
		
	public void initProperty(){
		
	}

	public void setAction(){
		
	}

	public boolean canBeHurt() {
		return false;
	}

	public byte[][] getSaveInfo() {
		byte[][] info = {SAVED_INFO_DEFAULT, {}};
		return info;
	}
	
	private boolean bActived;
	public void active() {
		bActived = true;
	}
	
	public boolean action() {
		// Taking over retires any previous camera, setting its timeline index to -1 and hiding it,
		// then looks up the trailer ID from this camera's ID; true is returned only on the
		// takeover frame.
		if(CGame.m_currentTrailerCamera != this){
			XHero hero = CGame.curHero;
			short[] activeBox	= getActivateBox();
			if(!bActived && !Tools.isPointInRect(hero.baseInfo[IDX_X], hero.baseInfo[IDX_Y], activeBox))
				return false;
			if(CGame.m_currentTrailerCamera != null && CGame.m_currentTrailerCamera != this){
				CGame.m_currentTrailerCamera.m_timelineIndex = -1;
				CGame.m_currentTrailerCamera.setFlag(FL_GONE);
				CGame.m_currentTrailerCamera.clearFlag(FL_SCAN);
				CGame.m_currentTrailerCamera.clearFlag(FL_DRAW);
			}
			CGame.m_currentTrailerID	= CGame.getTrailerIDByCameraID(baseInfo[IDX_ID]);
			CGame.m_currentTrailerCamera= this;
			return true;
		}
		return false;
	}

	public boolean canBeChucked() {
		return false;
	}

}
