// Stand-in for the old Kawa runtime's gnu.mapping.CallContext: the arguments that a match stored
// for the apply that follows it.
package gnu.mapping;

import gnu.expr.ModuleMethod;

public class CallContext {
  public Object value1;
  public Object value2;
  public Object value3;
  public Object value4;
  public ModuleMethod proc;
  /** How many of value1 to value4 the match filled. */
  public int pc;
}
