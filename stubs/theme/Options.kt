// Stand-in: the text-field options material3 passes with a label measurement; the code only names its type
package theme

class Options
