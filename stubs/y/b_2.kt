// Stand-in: Compose's BringIntoViewRequester under the compiled name y.b_2; the code only passes it to the modifier
package y

class b_2
