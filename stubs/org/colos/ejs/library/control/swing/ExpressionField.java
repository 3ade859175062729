/* Stand-in for the simulation library's parsed field: an expression of t, parsed with exp4j. */
package org.colos.ejs.library.control.swing;

import java.awt.Color;
import javax.swing.JTextField;
import net.objecthunter.exp4j.*;

public class ExpressionField extends JTextField {
  private Expression expression;

  /** Enter runs the action when the text parses. */
  public ExpressionField(String text, Runnable action) {
    super(text);
    parse(text);
    addActionListener(e -> { if (parse(getText())) action.run(); });
  }

  /** An expression that does not parse is refused, marked pink, and the old one stays. */
  private boolean parse(String text) {
    try {
      Expression parsed = new ExpressionBuilder(text).variable("t").build();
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
