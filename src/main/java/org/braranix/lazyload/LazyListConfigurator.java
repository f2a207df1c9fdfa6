package org.braranix.lazyload;

/**
 * Feature switches for a lazy list: image loading, drag and drop and over-scroll. All three
 * default to false until they are set.
 */
public class LazyListConfigurator {
	// Configure Image Loading
	private boolean imageConfigurator;

	// Configure Drag & Drop
	private boolean dragConfigurator;

	// Configure for Over Scroll
	private boolean overScrollConfigurator;

	public void setImageConfigurator(boolean imageConfigurator) {
		this.imageConfigurator = imageConfigurator;
	}

	public boolean getImageConfigurator() {
		return imageConfigurator;
	}

	public void setDragConfigurator(boolean dragConfigurator) {
		this.dragConfigurator = dragConfigurator;
	}

	public boolean getDragConfigurator() {
		return dragConfigurator;
	}

	/**
	 * @return the overScrollConfigurator
	 */
	public boolean isOverScrollConfigurator() {
		return overScrollConfigurator;
	}

	/**
	 * @param overScrollConfigurator
	 *            the overScrollConfigurator to set
	 */
	public void setOverScrollConfigurator(boolean overScrollConfigurator) {
		this.overScrollConfigurator = overScrollConfigurator;
	}
}
