package b.p.c;

/**
 * Stand-in for an outside library class whose q() value StringHelper.appendQuantity appends.
 */
public abstract class s
{
	public abstract String q();
}
