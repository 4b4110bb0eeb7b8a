// Stand-in for a User Messaging Platform internal (under a made-up package): the form builder,
// holding its component.
package consent;

public class FormBuilder {
    public ConsentComponent component;
}
