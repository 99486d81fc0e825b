/*
 * Routes calls to the about form's procedures, choosing the Java body by the integer selector that
 * each ModuleMethod carries. The Kawa runtime first calls a matchN method of the right arity,
 * which checks argument types, stores the arguments and procedure in the CallContext and sets pc
 * to the argument count; the same selector then reaches the applyN method of that arity.
 * Zero-argument selectors mostly run static lambdas on about, while the other selectors call
 * instance methods on the shared $main form. Selectors not listed fall through to the ModuleBody
 * defaults.
 */
package io.zaldatec.gurubkmtsn13jkt.CBTSMKN1KRAGILAN;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

// Dispatches the procedures of the "about" form by their selector number.
public class about$frame extends ModuleBody {
  /**
   * Form instance that receives every instance-method call below; it must be assigned before any
   * such selector runs, or the call throws NullPointerException, while the static about.lambdaN
   * cases do not read it.
   */
  about $main;

  /**
   * Runs a zero-argument procedure; the selector set here must stay the same as the one accepted
   * in match0, since a selector matched there but missing here falls to super.apply0.
   */
  @Override
  public Object apply0(ModuleMethod moduleMethod) throws Throwable {
    switch(moduleMethod.selector) {
      // Selectors 17 to 137 and 139 to 140 map in order onto the static lambdas, except 18, 20 and
      // 21, which call methods on $main; for example selector 22 runs lambda4 and selector 139
      // runs lambda120.
      case 17:
        return about.lambda2();
      case 18:
        // $define returns nothing, so Values.empty is returned as the no-value result expected
        // from a procedure call.
        this.$main.$define();
        return Values.empty;
      case 19:
        return about.lambda3();
      case 20:
        return this.$main.about$Initialize();
      case 21:
        return this.$main.about$BackPressed();
      case 22:
        return about.lambda4();
      case 23:
        return about.lambda5();
      case 24:
        return about.lambda6();
      case 25:
        return about.lambda7();
      case 26:
        return about.lambda8();
      case 27:
        return about.lambda9();
      case 28:
        return about.lambda10();
      case 29:
        return about.lambda11();
      case 30:
        return about.lambda12();
      case 31:
        return about.lambda13();
      case 32:
        return about.lambda14();
      case 33:
        return about.lambda15();
      case 34:
        return about.lambda16();
      case 35:
        return about.lambda17();
      case 36:
        return about.lambda18();
      case 37:
        return about.lambda19();
      case 38:
        return about.lambda20();
      case 39:
        return about.lambda21();
      case 40:
        return about.lambda22();
      case 41:
        return about.lambda23();
      case 42:
        return about.lambda24();
      case 43:
        return about.lambda25();
      case 44:
        return about.lambda26();
      case 45:
        return about.lambda27();
      case 46:
        return about.lambda28();
      case 47:
        return about.lambda29();
      case 48:
        return about.lambda30();
      case 49:
        return about.lambda31();
      case 50:
        return about.lambda32();
      case 51:
        return about.lambda33();
      case 52:
        return about.lambda34();
      case 53:
        return about.lambda35();
      case 54:
        return about.lambda36();
      case 55:
        return about.lambda37();
      case 56:
        return about.lambda38();
      case 57:
        return about.lambda39();
      case 58:
        return about.lambda40();
      case 59:
        return about.lambda41();
      case 60:
        return about.lambda42();
      case 61:
        return about.lambda43();
      case 62:
        return about.lambda44();
      case 63:
        return about.lambda45();
      case 64:
        return about.lambda46();
      case 65:
        return about.lambda47();
      case 66:
        return about.lambda48();
      case 67:
        return about.lambda49();
      case 68:
        return about.lambda50();
      case 69:
        return about.lambda51();
      case 70:
        return about.lambda52();
      case 71:
        return about.lambda53();
      case 72:
        return about.lambda54();
      case 73:
        return about.lambda55();
      case 74:
        return about.lambda56();
      case 75:
        return about.lambda57();
      case 76:
        return about.lambda58();
      case 77:
        return about.lambda59();
      case 78:
        return about.lambda60();
      case 79:
        return about.lambda61();
      case 80:
        return about.lambda62();
      case 81:
        return about.lambda63();
      case 82:
        return about.lambda64();
      case 83:
        return about.lambda65();
      case 84:
        return about.lambda66();
      case 85:
        return about.lambda67();
      case 86:
        return about.lambda68();
      case 87:
        return about.lambda69();
      case 88:
        return about.lambda70();
      case 89:
        return about.lambda71();
      case 90:
        return about.lambda72();
      case 91:
        return about.lambda73();
      case 92:
        return about.lambda74();
      case 93:
        return about.lambda75();
      case 94:
        return about.lambda76();
      case 95:
        return about.lambda77();
      case 96:
        return about.lambda78();
      case 97:
        return about.lambda79();
      case 98:
        return about.lambda80();
      case 99:
        return about.lambda81();
      case 100:
        return about.lambda82();
      case 101:
        return about.lambda83();
      case 102:
        return about.lambda84();
      case 103:
        return about.lambda85();
      case 104:
        return about.lambda86();
      case 105:
        return about.lambda87();
      case 106:
        return about.lambda88();
      case 107:
        return about.lambda89();
      case 108:
        return about.lambda90();
      case 109:
        return about.lambda91();
      case 110:
        return about.lambda92();
      case 111:
        return about.lambda93();
      case 112:
        return about.lambda94();
      case 113:
        return about.lambda95();
      case 114:
        return about.lambda96();
      case 115:
        return about.lambda97();
      case 116:
        return about.lambda98();
      case 117:
        return about.lambda99();
      case 118:
        return about.lambda100();
      case 119:
        return about.lambda101();
      case 120:
        return about.lambda102();
      case 121:
        return about.lambda103();
      case 122:
        return about.lambda104();
      case 123:
        return about.lambda105();
      case 124:
        return about.lambda106();
      case 125:
        return about.lambda107();
      case 126:
        return about.lambda108();
      case 127:
        return about.lambda109();
      case 128:
        return about.lambda110();
      case 129:
        return about.lambda111();
      case 130:
        return about.lambda112();
      case 131:
        return about.lambda113();
      case 132:
        return about.lambda114();
      case 133:
        return about.lambda115();
      case 134:
        return about.lambda116();
      case 135:
        return about.lambda117();
      case 136:
        return about.lambda118();
      case 137:
        return about.lambda119();
      // Selector 138 is skipped in this sequence because it takes two arguments and is handled in
      // apply2.
      case 139:
        return about.lambda120();
      case 140:
        return about.lambda121();
      // Any selector not listed is passed to the ModuleBody implementation rather than treated as
      // an error here.
      default:
        return super.apply0(moduleMethod);
    }
  }

  /**
   * Runs a one-argument procedure; arguments whose Java type is narrower than Object are cast
   * first, and a failed cast becomes a WrongType naming the procedure and the 1-based argument
   * position.
   */
  @Override
  public Object apply1(ModuleMethod moduleMethod, Object obj) throws Throwable {
    Symbol symbol;
    switch(moduleMethod.selector) {
      case 1:
        return this.$main.getSimpleName(obj);
      case 2:
        this.$main.androidLogForm(obj);
        return Values.empty;
      case 4:
        // The cast is retried here even though match1 already checked the type, because apply1 can
        // also be reached without going through match1.
        try {
          symbol = (Symbol)obj;
        } catch(ClassCastException e) {
          throw new WrongType(e,"lookup-in-form-environment",1,obj);
        }
        return this.$main.lookupInFormEnvironment(symbol);
      case 6:
        try {
          symbol = (Symbol)obj;
        } catch(ClassCastException e) {
          throw new WrongType(e,"is-bound-in-form-environment",1,obj);
        }
        // The primitive boolean is boxed to the canonical Boolean constants so callers can compare
        // the result by identity.
        return this.$main.isBoundInFormEnvironment(symbol)?Boolean.TRUE:Boolean.FALSE;
      case 11:
        this.$main.addToFormDoAfterCreation(obj);
        return Values.empty;
      case 12:
        this.$main.sendError(obj);
        return Values.empty;
      case 13:
        this.$main.processException(obj);
        return Values.empty;
      // Selectors 141 and 142 are event handlers of the form; their result is returned unchanged
      // to the caller.
      case 141:
        return this.$main.Side_Menu_Layout1$OnMenuItemClick(obj);
      case 142:
        return this.$main.Notifier1$AfterChoosing(obj);
      default:
        return super.apply1(moduleMethod, obj);
    }
  }

  /**
   * Checks whether a one-argument call can bind; it returns 0 and fills the CallContext on
   * success, or a nonzero code without touching the CallContext when the argument's type is wrong.
   */
  @Override
  public int match1(ModuleMethod moduleMethod, Object obj, CallContext callContext) {
    switch(moduleMethod.selector) {
      // These selectors accept any Object, so no check is made before the argument is stored.
      case 1:
      case 2:
      case 11:
      case 12:
      case 141:
      case 142:
        break;
      case 4:
      case 6:
        // Selectors 4 and 6 need a Symbol, the same type that apply1 casts to.
        if (!(obj instanceof Symbol)) {
          return -786431;
        }
        break;
      case 13:
        // For selector 13 only an about instance is accepted, so any other object stops the match
        // here.
        if (!(obj instanceof about)) {
          return -786431;
        }
        break;
      default:
        return super.match1(moduleMethod, obj, callContext);
    }
    // pc is set to 1 so the runtime later runs apply1 with value1 as its argument.
    callContext.value1 = obj;
    callContext.proc = moduleMethod;
    callContext.pc = 1;
    return 0;
  }

  /**
   * Runs a two-argument procedure; as in apply1, only the first argument is cast, and for example
   * a String passed as obj1 to selector 3 raises WrongType for add-to-form-environment, argument
   * 1.
   */
  @Override
  public Object apply2(ModuleMethod moduleMethod, Object obj1, Object obj2) throws Throwable {
    Symbol symbol;
    switch(moduleMethod.selector) {
      case 3:
        try {
          symbol = (Symbol)obj1;
        } catch(ClassCastException e) {
          throw new WrongType(e,"add-to-form-environment",1,obj1);
        }
        this.$main.addToFormEnvironment(symbol,obj2);
        return Values.empty;
      // Selector 4 also appears in apply1; this two-argument form passes obj2 as the extra second
      // argument of lookupInFormEnvironment.
      case 4:
        try {
          symbol = (Symbol)obj1;
        } catch(ClassCastException e) {
          throw new WrongType(e,"lookup-in-form-environment",1,obj1);
        }
        return this.$main.lookupInFormEnvironment(symbol,obj2);
      case 7:
        try {
          symbol = (Symbol)obj1;
        } catch(ClassCastException e) {
          throw new WrongType(e,"add-to-global-var-environment",1,obj1);
        }
        this.$main.addToGlobalVarEnvironment(symbol,obj2);
        return Values.empty;
      case 8:
        this.$main.addToEvents(obj1,obj2);
        return Values.empty;
      case 10:
        this.$main.addToGlobalVars(obj1,obj2);
        return Values.empty;
      case 16:
        return this.$main.lookupHandler(obj1,obj2);
      // Selector 138 is the form's two-argument item-selected event handler and returns the
      // handler's result.
      case 138:
        return this.$main.Bottom_Navigation1$ItemSelected(obj1,obj2);
      default:
        return super.apply2(moduleMethod, obj1, obj2);
    }
  }

  /**
   * Accepts two-argument calls; selectors 3, 4 and 7 require a Symbol first argument, and the
   * second argument is never checked.
   */
  @Override
  public int match2(ModuleMethod moduleMethod, Object obj1, Object obj2, CallContext callContext) {
    switch(moduleMethod.selector) {
      case 3:
      case 4:
      case 7:
        if (!(obj1 instanceof Symbol)) {
          return -786431;
        }
        break;
      case 8:
      case 10:
      case 16:
      case 138:
        break;
      default:
        return super.match2(moduleMethod, obj1, obj2, callContext);
    }
    // Both arguments are stored and pc set to 2, so the later apply2 call receives them in the
    // same order.
    callContext.value1 = obj1;
    callContext.value2 = obj2;
    callContext.proc = moduleMethod;
    callContext.pc = 2;
    return 0;
  }

  /**
   * Runs a four-argument procedure; each argument is cast in order, so the first bad argument
   * raises a WrongType naming its position from 1 to 4.
   */
  @Override
  public Object apply4(ModuleMethod moduleMethod, Object obj1, Object obj2, Object obj3, Object obj4) throws Throwable {
    Component component;
    String componentName;
    String eventName;
    Object[] args;
    switch(moduleMethod.selector) {
      case 9:
        this.$main.addToComponents(obj1,obj2,obj3,obj4);
        return Values.empty;
      // dispatchEvent returns a boolean, which is boxed to Boolean.TRUE or Boolean.FALSE for the
      // caller.
      case 14:
        try {
          component = (Component)obj1;
        } catch(ClassCastException e) {
          throw new WrongType(e,"dispatchEvent",1,obj1);
        }
        try {
          componentName = (String)obj2;
        } catch(ClassCastException e) {
          throw new WrongType(e,"dispatchEvent",2,obj2);
        }
        try {
          eventName = (String)obj3;
        } catch(ClassCastException e) {
          throw new WrongType(e,"dispatchEvent",3,obj3);
        }
        try {
          args = (Object[])obj4;
        } catch(ClassCastException e) {
          throw new WrongType(e,"dispatchEvent",4,obj4);
        }
        return this.$main.dispatchEvent(component,componentName,eventName,args)?Boolean.TRUE:Boolean.FALSE;
      // The third argument of dispatchGenericEvent is not cast; it is compared by reference, so
      // only the Boolean.FALSE constant itself gives false, and a null or any other object gives
      // true.
      case 15:
        try {
          component = (Component)obj1;
        } catch(ClassCastException e) {
          throw new WrongType(e,"dispatchGenericEvent",1,obj1);
        }
        try {
          eventName = (String)obj2;
        } catch(ClassCastException e) {
          throw new WrongType(e,"dispatchGenericEvent",2,obj2);
        }
        // Anything other than Boolean.FALSE counts as true.
        boolean notAlreadyHandled = obj3 != Boolean.FALSE;
        try {
          args = (Object[])obj4;
        } catch(ClassCastException e) {
          throw new WrongType(e,"dispatchGenericEvent",4,obj4);
        }
        // dispatchGenericEvent returns nothing, so Values.empty is returned.
        this.$main.dispatchGenericEvent(component,eventName,notAlreadyHandled,args);
        return Values.empty;
      default:
        return super.apply4(moduleMethod,obj1,obj2,obj3,obj4);
    }
  }

  /**
   * Accepts four-argument calls; selector 9 stores all four arguments without checks, while 14 and
   * 15 test their arguments one at a time and stop at the first mismatch.
   */
  @Override
  public int match4(ModuleMethod moduleMethod, Object obj1, Object obj2, Object obj3, Object obj4, CallContext callContext) {
    switch(moduleMethod.selector) {
      case 9:
        callContext.value1 = obj1;
        callContext.value2 = obj2;
        callContext.value3 = obj3;
        callContext.value4 = obj4;
        break;
      case 14:
        // Each failed test returns a different code, one per argument position, and arguments
        // already stored in the CallContext before the failure stay there.
        if (!(obj1 instanceof about)) {
          return -786431;
        }
        callContext.value1 = obj1;
        if (!(obj2 instanceof Component)) {
          return -786430;
        }
        callContext.value2 = obj2;
        if (!(obj3 instanceof String)) {
          return -786429;
        }
        callContext.value3 = obj3;
        if (!(obj4 instanceof String)) {
          return -786428;
        }
        callContext.value4 = obj4;
        break;
      case 15:
        // For selector 15 the fourth argument is stored without any type test, so whatever object
        // is passed reaches the Object[] cast in apply4.
        if (!(obj1 instanceof about)) {
          return -786431;
        }
        callContext.value1 = obj1;
        if (!(obj2 instanceof Component)) {
          return -786430;
        }
        callContext.value2 = obj2;
        if (!(obj3 instanceof String)) {
          return -786429;
        }
        callContext.value3 = obj3;
        callContext.value4 = obj4;
        break;
      default:
        return super.match4(moduleMethod, obj1, obj2, obj3, obj4, callContext);
    }
    // Reached only after a selector's checks have passed; pc is set to 4 so the stored values go
    // to apply4.
    callContext.proc = moduleMethod;
    callContext.pc = 4;
    return 0;
  }

  /**
   * Accepts every selector that apply0 handles; there are no arguments to check, so a listed
   * selector always matches.
   */
  @Override
  public int match0(ModuleMethod moduleMethod, CallContext callContext) {
    switch(moduleMethod.selector) {
      case 17:
      case 18:
      case 19:
      case 20:
      case 21:
      case 22:
      case 23:
      case 24:
      case 25:
      case 26:
      case 27:
      case 28:
      case 29:
      case 30:
      case 31:
      case 32:
      case 33:
      case 34:
      case 35:
      case 36:
      case 37:
      case 38:
      case 39:
      case 40:
      case 41:
      case 42:
      case 43:
      case 44:
      case 45:
      case 46:
      case 47:
      case 48:
      case 49:
      case 50:
      case 51:
      case 52:
      case 53:
      case 54:
      case 55:
      case 56:
      case 57:
      case 58:
      case 59:
      case 60:
      case 61:
      case 62:
      case 63:
      case 64:
      case 65:
      case 66:
      case 67:
      case 68:
      case 69:
      case 70:
      case 71:
      case 72:
      case 73:
      case 74:
      case 75:
      case 76:
      case 77:
      case 78:
      case 79:
      case 80:
      case 81:
      case 82:
      case 83:
      case 84:
      case 85:
      case 86:
      case 87:
      case 88:
      case 89:
      case 90:
      case 91:
      case 92:
      case 93:
      case 94:
      case 95:
      case 96:
      case 97:
      case 98:
      case 99:
      case 100:
      case 101:
      case 102:
      case 103:
      case 104:
      case 105:
      case 106:
      case 107:
      case 108:
      case 109:
      case 110:
      case 111:
      case 112:
      case 113:
      case 114:
      case 115:
      case 116:
      case 117:
      case 118:
      case 119:
      case 120:
      case 121:
      case 122:
      case 123:
      case 124:
      case 125:
      case 126:
      case 127:
      case 128:
      case 129:
      case 130:
      case 131:
      case 132:
      case 133:
      case 134:
      case 135:
      case 136:
      case 137:
      case 139:
      case 140:
        // pc is set to 0 so the runtime later runs apply0 with no arguments.
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        return 0;
      // Selectors not listed here, including 138 and the non-zero-argument selectors, are left to
      // the ModuleBody implementation of match0.
      default:
        return super.match0(moduleMethod, callContext);
    }
  }
}
