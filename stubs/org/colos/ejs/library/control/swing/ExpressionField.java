/* Stand-in for the simulation library's parsed field: an expression of t, parsed with exp4j. */
package org.colos.ejs.library.control.swing;

import java.awt.Color;
import javax.swing.JTextField;
import net.objecthunter.exp4j.*;
import net.objecthunter.exp4j.operator.Operator;

public class ExpressionField extends JTextField {
  private Expression expression;
  /** Division as Java's doubles do it: 1/0 is Infinity, where exp4j's own division throws. */
  private static final Operator DIVIDE = new Operator("/", 2, true, Operator.PRECEDENCE_DIVISION) {
    public double apply(double... operands) { return operands[0] / operands[1]; }
  };

  /** Enter runs the action when the text parses. */
  public ExpressionField(String text, Runnable action) {
    super(text);
    parse(text);
    addActionListener(e -> { if (parse(getText())) action.run(); });
  }

  /** An expression that does not parse is refused, marked pink, and the old one stays. */
  private boolean parse(String text) {
    try {
      Expression parsed = new ExpressionBuilder(text).variable("t").operator(DIVIDE).build();
      if (!parsed.validate(false).isValid()) throw new IllegalArgumentException(text);
      expression = parsed;
    } catch (IllegalArgumentException e) {
      setBackground(Color.PINK);
      return false;
    }
    setBackground(Color.WHITE);
    return true;
  }

  public double evaluate(double t) { return expression.setVariable("t", t).evaluate(); }
}
