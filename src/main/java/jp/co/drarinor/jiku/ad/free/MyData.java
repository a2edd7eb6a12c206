package jp.co.drarinor.jiku.ad.free;

/**
 * Marker that every screen of the app implements. The screens read no constant or method from it.
 */
public interface MyData {
}
