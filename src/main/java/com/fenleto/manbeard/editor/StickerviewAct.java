package com.fenleto.manbeard.editor;

/**
 * The grid of FlowerViewAct over assets/stickers; a tap puts the asset path in Utils.str.
 */
public class StickerviewAct extends FlowerViewAct {

	@Override
	protected String[] items() {
		return assets("stickers");
	}

	@Override
	protected void picked(String item) {
		Utils.str = item;
	}
}
