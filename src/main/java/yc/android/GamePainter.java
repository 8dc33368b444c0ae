/*
 * Forwards painter settings to MIDPDevice.graphics, doing nothing while that graphics object is
 * still null.
 */
package yc.android;

import com.yc.framework.plugin.device.MIDPDevice;

public class GamePainter {
	
	public static void setPainter(float a){
		if(MIDPDevice.graphics!=null){
			MIDPDevice.graphics.setPainter(a);
		}
	}
	
	public static void setPainterReset(){
		if(MIDPDevice.graphics!=null){
			MIDPDevice.graphics.setPainterReset();		
		}
	}

}
