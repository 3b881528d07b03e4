import javax.microedition.lcdui.Graphics;

/**
 * Represents a dynamic object within the game world.
 * Defines common attributes like position, state and health.
 */
public abstract class GameObject {

    /**
     * X-coordinate of the object's position.
     */
    public int x;
    
    /**
     * Y-coordinate of the object's position.
     */
    public int y;
    
    /**
     * Set by the base class; none of the code here reads or writes them.
     */
    public int speedX;
    
    public int speedY;
    
    /**
     * Facing or travel direction: 3 left, 4 right.
     */
    public int direction;
    
    /**
     * Transform applied when rendering the object's sprite.
     */
    public int transform;
    
    /**
     * current state id of the game object.
     */
    public int state;
    
    public int returnState;
    
    public int type;
    
    /**
     * Health points of the game object.
     */
    public int hp;
    
    /**
     * Flag indicating if the object has been marked for removal from the game world.
     */
    public boolean removed;
    
    public int reward = 10;
    
    public int timer;
    
    /**
     * Countdown started when the object takes a hit.
     */
    public int hitTimer;
    
    public int animStep;
    
    /**
     * Whose shot or hazard this is: 54 for the prince's, 55 for those aimed at him.
     */
    public int ownerTag;	
    
    public int limitY;
    
    
    /**
     * Both hit hooks do nothing by default, so an object that does not override them ignores
     * damage.
     */
    public void takeDamage(int dmg) {}
    
    public void onHit() {}
    
    /**
     * The base bounds collapse to the anchor point: getX and getRight both return x, and getTop,
     * getY and getBottom all return y. Subclasses override them to get a real box.
     */
    public int getTop() {
    	return this.y;
    }
    
    public int getX() {
    	return this.x;
    }
    
    public int getRight() {
    	return this.x;
    }
    
    public int getY() {
    	return this.y;
    }
    
    public int getBottom() {
    	return this.y;
    }
    
    /**
     * Renders the game object onto the provided graphics context.
     *
     * @param g Graphics context used to draw the object
     */
    public abstract void render(Graphics g);
    
    /**
     * Updates the game object's state each frame.
     */
    public abstract void update();
}
