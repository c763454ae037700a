/*
 * Pairs a bag slot index with its UI element, and can free that element's resources.
 */
package RalriNo.ProjectA14.MM_3DMTZJGZ;

import com.csui.CSUI;

public class BagItem {

	public int index;
	public CSUI ui_Djkuang;

	public BagItem(int _index, CSUI _ui) {
		index = _index;
		ui_Djkuang = _ui;
	}

	public void released() {
		ui_Djkuang.releaseRes();
		ui_Djkuang = null;
		
	}
}
