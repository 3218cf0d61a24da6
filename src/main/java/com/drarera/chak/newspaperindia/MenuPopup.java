package com.drarera.chak.newspaperindia;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * The popup menu that each screen keeps in Demo.mMenu: a list of items shown below an anchor.
 */
public class MenuPopup extends PopupWindow {

	private final ListView list;

	public MenuPopup(Context context) {
		super(context);
		list = new ListView(context);
		setContentView(list);
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	/**
	 * Replaces the items; the listener gets the position of the chosen one.
	 */
	public void setItems(String[] names, AdapterView.OnItemClickListener listener) {
		list.setAdapter(new SpecialAdapter(list.getContext(), names));
		list.setOnItemClickListener(listener);
	}

	public void show(View anchor) {
		showAsDropDown(anchor);
	}

	public void hide() {
		dismiss();
	}
}
