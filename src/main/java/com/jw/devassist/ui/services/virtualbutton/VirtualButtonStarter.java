package com.jw.devassist.ui.services.virtualbutton;

import android.content.Context;

import navigation.Toggleable;

/**
 * Starts and stops VirtualButtonService for NavigationModeResolver and for the boot receiver.
 */
public class VirtualButtonStarter implements Toggleable
{
	private final Context context;

	public VirtualButtonStarter(Context context)
	{
		this.context = context;
	}

	@Override
	public void start()
	{
		VirtualButtonService.startVirtualButton(context);
	}

	@Override
	public void stop()
	{
		VirtualButtonService.stopVirtualButton(context);
	}
}
