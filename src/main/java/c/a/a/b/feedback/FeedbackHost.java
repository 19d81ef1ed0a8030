/*
 * Declares no members; item view holders take one as a constructor argument.
 */
package c.a.a.b.feedback;

public class FeedbackHost {}
