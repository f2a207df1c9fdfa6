package com.pv.twonky.mediacontrol;

/**
 * Provides details of current state of renderer.
 */
public class RendererState {
	/** Current status of corresponding renderer. */
	public final RendererStatus status;

	/** Current play position string, empty if unknown. */
	public final String position;
	
	/** Current duration string, empty if unknown. */
	public final String duration;
	
	public RendererState(RendererStatus s, String pi, String md) {
		// Null arguments are replaced, so equals and hashCode never dereference null.
		status = s != null ? s : RendererStatus.UNKNOWN;
		position = pi != null ? pi : "";
		duration = md != null ? md : "";
	}
	
	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof RendererState)) {
			return false;
		}
		RendererState a = (RendererState)o;
		// Status is compared by identity, which is valid for enum constants. The strings are
		// compared by value.
		return a.status == status && a.position.equals(position) && a.duration.equals(duration);
	}
	
	@Override
	public int hashCode() {
		// Consistent with equals: equal states have equal components and therefore equal sums.
		return status.hashCode() + position.hashCode() + duration.hashCode();
	}

	@Override
	public String toString() {
		return status + "<" + position + " of " + duration + ">";
	}
}
