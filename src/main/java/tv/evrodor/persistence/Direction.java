/*
 * Names a step relative to the current item: previous, next, or the current one itself.
 */
package tv.evrodor.persistence;

public enum Direction
{
	PREVIOUS,
	NEXT,
	CURRENT
}
