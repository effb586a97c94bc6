package b.j.a;

/**
 * Stand-in for an outside library class that StringHelper.concatWithElement takes; only its type
 * is used.
 */
public class e_2
{
}
