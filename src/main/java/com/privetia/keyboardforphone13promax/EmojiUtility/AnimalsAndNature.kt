/*
 * Supplies the animal and nature emoji set as a fixed, ordered list for whatever uses the
 * EmojiCategory contract. getEmojis builds 159 Emoji values and returns them in declaration order.
 * Each value is built from an array of five lowercase descriptive phrases and a one-element array
 * holding the character sequence, written as Unicode escapes. No state is kept between calls:
 * every call constructs fresh objects and a new list, so a caller that wants one shared copy must
 * keep the result itself. By their phrases, the entries run roughly as mammals, birds, reptiles,
 * sea life, small creatures, flowers and plants.
 */
package com.privetia.keyboardforphone13promax.EmojiUtility


import com.privetia.keyboardforphone13promax.keyboard.Utility.EmojiCategory

/**
 * Declares no properties and no constructor parameters, so every instance builds the same input
 * data, and instances can be created freely without setup.
 */
class AnimalsAndNature : EmojiCategory{

    /**
     * Builds the result by declaring one local per entry, obj through obj158, and naming them in
     * the same order at the end, so the suffix equals the list index: obj is at 0, obj20 at 20 and
     * obj158 at 158. Adding an entry takes both a new local and a matching place in the return
     * list. A local left out of that list is still constructed, then dropped without any error.
     */
    override fun getEmojis(): List<Emoji> {
        // Every entry has this shape: the first array holds exactly five phrases, and its first
        // phrase reads as the entry's name; the second array holds exactly one string. Here that
        // string is a single UTF-16 surrogate pair, so its length is 2 chars while it forms one
        // code point. Code that cuts strings by char index must not split such pairs.
        var obj = Emoji(arrayOf("monkey face","ape","primate","banana","zoo"),
            arrayOf("\uD83D\uDC35"))
        // Phrases are not unique across entries: "ape" appears in obj, obj1, obj2 and obj3.
        // Anything that matches by phrase can get several entries back, so it must not assume one
        // hit per phrase.
        var obj1 = Emoji(arrayOf("monkey","ape","primate","tail","climb"),
            arrayOf("\uD83D\uDC12"))
        var obj2 = Emoji(arrayOf("gorilla","ape","silverback","king kong","chest beat"),
            arrayOf("\uD83E\uDD8D"))
        var obj3 = Emoji(arrayOf("orangutan","ape","red hair","tree swing","borneo"),
            arrayOf("\uD83E\uDDA7"))
        var obj4 = Emoji(arrayOf("dog face","puppy","canine","bark","pet"),
            arrayOf("\uD83D\uDC36"))
        var obj5 = Emoji(arrayOf("dog","puppy","canine","loyal","fetch"),
            arrayOf("\uD83D\uDC15"))
        var obj6 = Emoji(arrayOf("guide dog","seeing eye","assistance","blind","helper"),
            arrayOf("\uD83E\uDDAE"))
        var obj7 = Emoji(arrayOf("service dog","therapy dog","assistance","vest","helper"),
            arrayOf("\uD83D\uDC15\u200D\uD83E\uDDBA"))
        var obj8 = Emoji(arrayOf("poodle","dog breed","curly hair","fancy","show dog"),
            arrayOf("\uD83D\uDC29"))
        var obj9 = Emoji(arrayOf("wolf","wild dog","howl","pack","predator"),
            arrayOf("\uD83D\uDC3A"))
        var obj10 = Emoji(arrayOf("fox","sly fox","red fox","cunning","bushy tail"),
            arrayOf("\uD83E\uDD8A"))
        var obj11 = Emoji(arrayOf("raccoon","trash panda","masked","forage","nocturnal"),
            arrayOf("\uD83E\uDD9D"))
        var obj12 = Emoji(arrayOf("cat face","kitten","feline","meow","purr"),
            arrayOf("\uD83D\uDC31"))
        var obj13 = Emoji(arrayOf("cat","kitten","feline","whiskers","claws"),
            arrayOf("\uD83D\uDC08"))
        var obj14 = Emoji(arrayOf("black cat","witch cat","superstition","halloween","bad luck"),
            arrayOf("\uD83D\uDC08\u200D⬛"))
        var obj15 = Emoji(arrayOf("lion","king jungle","mane","roar","pride"),
            arrayOf("\uD83E\uDD81"))
        var obj16 = Emoji(arrayOf("tiger","big cat","stripes","roar","siberian"),
            arrayOf("\uD83D\uDC05"))
        var obj17 = Emoji(arrayOf("tiger face","big cat","stripes","fierce","bengal"),
            arrayOf("\uD83D\uDC2F"))
        var obj18 = Emoji(arrayOf("leopard","big cat","spots","camouflage","jungle"),
            arrayOf("\uD83D\uDC06"))
        var obj19 = Emoji(arrayOf("horse","equine","gallop","stable","ride"),
            arrayOf("\uD83D\uDC34"))
        // Moose and donkey sit between horse at index 19 and racehorse at index 22. The list order
        // comes only from where each local is declared and listed, not from any grouping in the
        // phrases.
        var obj20 = Emoji(arrayOf("moose","elk","antlers","wild","forest"),
            arrayOf("\uD83E\uDECE"))
        var obj21 = Emoji(arrayOf("donkey","mule","burro","stubborn","farm"),
            arrayOf("\uD83E\uDECF"))
        var obj22 = Emoji(arrayOf("racehorse","gallop","equestrian","track","race"),
            arrayOf("\uD83D\uDC0E"))
        var obj23 = Emoji(arrayOf("unicorn","mythical","horn","magic","rainbow"),
            arrayOf("\uD83E\uDD84"))
        var obj24 = Emoji(arrayOf("zebra","stripes","africa","savanna","horse like"),
            arrayOf("\uD83E\uDD93"))
        var obj25 = Emoji(arrayOf("deer","doe","antlers","forest","graceful"),
            arrayOf("\uD83E\uDD8C"))
        var obj26 = Emoji(arrayOf("bison","buffalo","horns","plains","wild"),
            arrayOf("\uD83E\uDDAC"))
        var obj27 = Emoji(arrayOf("cow face","bovine","moo","farm","milk"),
            arrayOf("\uD83D\uDC2E"))
        var obj28 = Emoji(arrayOf("ox","bull","horns","farm","plow"),
            arrayOf("\uD83D\uDC02"))
        var obj29 = Emoji(arrayOf("water buffalo","carabao","horns","asia","farm"),
            arrayOf("\uD83D\uDC03"))
        var obj30 = Emoji(arrayOf("cow","bovine","farm animal","grazing","udders"),
            arrayOf("\uD83D\uDC04"))
        var obj31 = Emoji(arrayOf("pig face","hog","oink","farm","pork"),
            arrayOf("\uD83D\uDC37"))
        var obj32 = Emoji(arrayOf("pig","hog","pink","snout","farm"),
            arrayOf("\uD83D\uDC16"))
        var obj33 = Emoji(arrayOf("boar","wild pig","tusks","forest","fierce"),
            arrayOf("\uD83D\uDC17"))
        var obj34 = Emoji(arrayOf("pig nose","snout","pink","oink","cute"),
            arrayOf("\uD83D\uDC3D"))
        var obj35 = Emoji(arrayOf("ram","sheep male","horns","butting","farm"),
            arrayOf("\uD83D\uDC0F"))
        var obj36 = Emoji(arrayOf("ewe","sheep female","wool","lamb","flock"),
            arrayOf("\uD83D\uDC11"))
        var obj37 = Emoji(arrayOf("goat","caprine","horns","climb","farm"),
            arrayOf("\uD83D\uDC10"))
        var obj38 = Emoji(arrayOf("dromedary camel","camel","hump one","desert","arabian"),
            arrayOf("\uD83D\uDC2A"))
        var obj39 = Emoji(arrayOf("bactrian camel","camel two hump","desert","asia","cold"),
            arrayOf("\uD83D\uDC2B"))
        var obj40 = Emoji(arrayOf("llama","alpaca like","spit","andean","wool"),
            arrayOf("\uD83E\uDD99"))
        var obj41 = Emoji(arrayOf("giraffe","tall","neck long","spots","savanna"),
            arrayOf("\uD83E\uDD92"))
        var obj42 = Emoji(arrayOf("elephant","trunk","tusk","africa","herd"),
            arrayOf("\uD83D\uDC18"))
        var obj43 = Emoji(arrayOf("mammoth","extinct elephant","woolly","ice age","tusk"),
            arrayOf("\uD83E\uDDA3"))
        var obj44 = Emoji(arrayOf("rhinoceros","rhino","horn","africa","charge"),
            arrayOf("\uD83E\uDD8F"))
        var obj45 = Emoji(arrayOf("hippopotamus","hippo","yawn","river","africa"),
            arrayOf("\uD83E\uDD9B"))
        var obj46 = Emoji(arrayOf("mouse face","rodent","squeak","cheese","small"),
            arrayOf("\uD83D\uDC2D"))
        var obj47 = Emoji(arrayOf("mouse","rodent","tail long","whiskers","pet"),
            arrayOf("\uD83D\uDC01"))
        var obj48 = Emoji(arrayOf("rat","rodent","sewer","tail","pest"),
            arrayOf("\uD83D\uDC00"))
        var obj49 = Emoji(arrayOf("hamster","rodent","cheeks","wheel","pet"),
            arrayOf("\uD83D\uDC39"))
        var obj50 = Emoji(arrayOf("rabbit face","bunny","ears long","hop","cute"),
            arrayOf("\uD83D\uDC30"))
        var obj51 = Emoji(arrayOf("rabbit","bunny","ears","fur","pet"),
            arrayOf("\uD83D\uDC07"))
        var obj52 = Emoji(arrayOf("chipmunk","squirrel like","stripes","nuts","small"),
            arrayOf("\uD83D\uDC3F\uFE0F"))
        var obj53 = Emoji(arrayOf("beaver","rodent","dam","teeth","tail flat"),
            arrayOf("\uD83E\uDDAB"))
        var obj54 = Emoji(arrayOf("hedgehog","spines","curl","nocturnal","small"),
            arrayOf("\uD83E\uDD94"))
        var obj55 = Emoji(arrayOf("bat","vampire","wings","echo location","night"),
            arrayOf("\uD83E\uDD87"))
        var obj56 = Emoji(arrayOf("bear","grizzly","claw","hibernate","wild"),
            arrayOf("\uD83D\uDC3B"))
        var obj57 = Emoji(arrayOf("polar bear","arctic","white fur","ice","seal"),
            arrayOf("\uD83D\uDC3B\u200D\u2744\uFE0F"))
        var obj58 = Emoji(arrayOf("koala","marsupial","eucalyptus","australia","sleepy"),
            arrayOf("\uD83D\uDC28"))
        // "bear" is the second phrase here and the first phrase of obj56, so both entries answer
        // to it.
        var obj59 = Emoji(arrayOf("panda","bear","bamboo","china","black white"),
            arrayOf("\uD83D\uDC3C"))
        var obj60 = Emoji(arrayOf("sloth","slow","hang","tree","lazy"),
            arrayOf("\uD83E\uDDA5"))
        var obj61 = Emoji(arrayOf("otter","playful","swim","fish","mammal"),
            arrayOf("\uD83E\uDDA6"))
        var obj62 = Emoji(arrayOf("skunk","stink","spray","black white","tail"),
            arrayOf("\uD83E\uDDA8"))
        var obj63 = Emoji(arrayOf("kangaroo","marsupial","pouch","jump","australia"),
            arrayOf("\uD83E\uDD98"))
        var obj64 = Emoji(arrayOf("badger","dig","claws","nocturnal","stripe"),
            arrayOf("\uD83E\uDDA1"))
        // Closes the mammal run at index 65. Although its phrases name no single animal, it
        // belongs to that run by position, and the bird entries begin right after at index 66.
        var obj65 = Emoji(arrayOf("paw prints","tracks","animal foot","trail","hunt"),
            arrayOf("\uD83D\uDC3E"))
        // The exact phrase "bird" occurs here, as the first phrase of obj72, and in obj80 and
        // obj86, so a lookup on it gets four entries. Longer phrases such as "baby bird" or "bird
        // nest" in other entries are distinct strings.
        var obj66 = Emoji(arrayOf("turkey","bird","gobble","feathers","thanksgiving"),
            arrayOf("\uD83E\uDD83"))
        var obj67 = Emoji(arrayOf("chicken","hen","cluck","egg","farm"),
            arrayOf("\uD83D\uDC14"))
        var obj68 = Emoji(arrayOf("rooster","cock","crow","feathers","farm"),
            arrayOf("\uD83D\uDC13"))
        var obj69 = Emoji(arrayOf("hatching chick","baby bird","egg crack","newborn","fluff"),
            arrayOf("\uD83D\uDC23"))
        var obj70 = Emoji(arrayOf("baby chick","hatchling","yellow","peep","cute"),
            arrayOf("\uD83D\uDC24"))
        var obj71 = Emoji(arrayOf("front facing baby chick","hatchling front","yellow","beak","fluff"),
            arrayOf("\uD83D\uDC25"))
        var obj72 = Emoji(arrayOf("bird","sparrow","fly","tweet","feathers"),
            arrayOf("\uD83D\uDC26"))
        var obj73 = Emoji(arrayOf("penguin","antarctica","waddle","tuxedo","swim"),
            arrayOf("\uD83D\uDC27"))
        var obj74 = Emoji(arrayOf("dove","peace","white","olive branch","symbol"),
            arrayOf("\uD83D\uDD4A\uFE0F"))
        var obj75 = Emoji(arrayOf("eagle","bird prey","talons","soar","national"),
            arrayOf("\uD83E\uDD85"))
        var obj76 = Emoji(arrayOf("duck","quack","pond","feathers","waterfowl"),
            arrayOf("\uD83E\uDD86"))
        var obj77 = Emoji(arrayOf("swan","graceful","neck long","white","lake"),
            arrayOf("\uD83E\uDDA2"))
        var obj78 = Emoji(arrayOf("owl","wise","hoot","night","eyes big"),
            arrayOf("\uD83E\uDD89"))
        var obj79 = Emoji(arrayOf("dodo","extinct bird","mauritius","flightless","rare"),
            arrayOf("\uD83E\uDDA4"))
        var obj80 = Emoji(arrayOf("feather","plume","bird","write","light"),
            arrayOf("\uD83E\uDEB6"))
        var obj81 = Emoji(arrayOf("flamingo","pink","legs long","wade","flock"),
            arrayOf("\uD83E\uDDA9"))
        var obj82 = Emoji(arrayOf("peacock","tail fan","colors","display","male"),
            arrayOf("\uD83E\uDD9A"))
        var obj83 = Emoji(arrayOf("parrot","talk","colors","tropical","squawk"),
            arrayOf("\uD83E\uDD9C"))
        var obj84 = Emoji(arrayOf("wing","bird wing","fly","feather","soar"),
            arrayOf("\uD83E\uDEBD"))
        var obj85 = Emoji(arrayOf("black bird","raven","crow","ominous","caw"),
            arrayOf("\uD83D\uDC26\u200D⬛"))
        var obj86 = Emoji(arrayOf("goose","bird","honk","silly","flock"),
            arrayOf("\uD83E\uDEBF"))
        var obj87 = Emoji(arrayOf("fire phoenix","mythical bird","rebirth","flames","rise"),
            arrayOf("\uD83D\uDC26\u200D\uD83D\uDD25"))
        // Starts the run of reptiles and amphibians, which ends with the two dinosaur entries at
        // indices 95 and 96.
        var obj88 = Emoji(arrayOf("frog","amphibian","ribbit","jump","pond"),
            arrayOf("\uD83D\uDC38"))
        var obj89 = Emoji(arrayOf("crocodile","alligator","jaws","swamp","snap"),
            arrayOf("\uD83D\uDC0A"))
        var obj90 = Emoji(arrayOf("turtle","shell","slow","sea","reptile"),
            arrayOf("\uD83D\uDC22"))
        var obj91 = Emoji(arrayOf("lizard","reptile","tail","sun","desert"),
            arrayOf("\uD83E\uDD8E"))
        var obj92 = Emoji(arrayOf("snake","viper","slither","fangs","shed"),
            arrayOf("\uD83D\uDC0D"))
        var obj93 = Emoji(arrayOf("dragon face","mythical","fire breath","scales","fierce"),
            arrayOf("\uD83D\uDC32"))
        var obj94 = Emoji(arrayOf("dragon","mythical","wings","hoard","fire"),
            arrayOf("\uD83D\uDC09"))
        var obj95 = Emoji(arrayOf("sauropod","brontosaurus","long neck","dino","herbivore"),
            arrayOf("\uD83E\uDD95"))
        var obj96 = Emoji(arrayOf("t rex","tyrannosaurus","teeth","predator","dino"),
            arrayOf("\uD83E\uDD96"))
        // Sea life runs from here, at index 97, through obj113. The snail at obj114 follows before
        // the insect entries.
        var obj97 = Emoji(arrayOf("whale","blue whale","blowhole","ocean","mammal"),
            arrayOf("\uD83D\uDC0B"))
        var obj98 = Emoji(arrayOf("whale spouting","humpback","blow","dive","ocean"),
            arrayOf("\uD83D\uDC33"))
        var obj99 = Emoji(arrayOf("dolphin","flipper","jump","porpoise","smart"),
            arrayOf("\uD83D\uDC2C"))
        var obj100 = Emoji(arrayOf("seal","sea lion","bark","flippers","beach"),
            arrayOf("\uD83E\uDDAD"))
        var obj101 = Emoji(arrayOf("fish","swim","fins","aquarium","scale"),
            arrayOf("\uD83D\uDC1F"))
        var obj102 = Emoji(arrayOf("tropical fish","colorful","coral","reef","exotic"),
            arrayOf("\uD83D\uDC20"))
        var obj103 = Emoji(arrayOf("blowfish","puffer","inflate","spikes","ocean"),
            arrayOf("\uD83D\uDC21"))
        var obj104 = Emoji(arrayOf("shark","great white","fins","jaws","predator"),
            arrayOf("\uD83E\uDD88"))
        var obj105 = Emoji(arrayOf("octopus","tentacles","ink","squid like","ocean"),
            arrayOf("\uD83D\uDC19"))
        var obj106 = Emoji(arrayOf("spiral shell","seashell","conch","beach","collect"),
            arrayOf("\uD83D\uDC1A"))
        // "coral" is the first phrase here and also the third phrase of obj102.
        var obj107 = Emoji(arrayOf("coral","reef","underwater","colorful","marine"),
            arrayOf("\uD83E\uDEB8"))
        var obj108 = Emoji(arrayOf("jellyfish","medusa","sting","float","ocean"),
            arrayOf("\uD83E\uDEBC"))
        var obj109 = Emoji(arrayOf("crab","pinch","shell","sidewalk","beach"),
            arrayOf("\uD83E\uDD80"))
        var obj110 = Emoji(arrayOf("lobster","claw","shellfish","boil","seafood"),
            arrayOf("\uD83E\uDD9E"))
        var obj111 = Emoji(arrayOf("shrimp","prawn","shellfish","pink","seafood"),
            arrayOf("\uD83E\uDD90"))
        var obj112 = Emoji(arrayOf("squid","ink","tentacles","calamari","ocean"),
            arrayOf("\uD83E\uDD91"))
        var obj113 = Emoji(arrayOf("oyster","pearl","shell","bivalve","seafood"),
            arrayOf("\uD83E\uDDAA"))
        var obj114 = Emoji(arrayOf("snail","shell","slow","slime","garden"),
            arrayOf("\uD83D\uDC0C"))
        // Starts the run of small creatures at index 115, which ends with the microbe at obj129,
        // right before the flowers.
        var obj115 = Emoji(arrayOf("butterfly","wings","metamorphosis","pollinate","beautiful"),
            arrayOf("\uD83E\uDD8B"))
        var obj116 = Emoji(arrayOf("caterpillar","larva","butterfly young","leaf","crawl"),
            arrayOf("\uD83D\uDC1B"))
        var obj117 = Emoji(arrayOf("ant","insect","colony","work","small"),
            arrayOf("\uD83D\uDC1C"))
        var obj118 = Emoji(arrayOf("honeybee","bee","hive","pollinate","sting"),
            arrayOf("\uD83D\uDC1D"))
        var obj119 = Emoji(arrayOf("beetle","bug","shell","scarab","insect"),
            arrayOf("\uD83E\uDEB2"))
        var obj120 = Emoji(arrayOf("ladybug","ladybird","spots","good luck","bug"),
            arrayOf("\uD83D\uDC1E"))
        var obj121 = Emoji(arrayOf("cricket","chirp","insect","jump","night"),
            arrayOf("\uD83E\uDD97"))
        var obj122 = Emoji(arrayOf("cockroach","roach","pest","fast","dirty"),
            arrayOf("\uD83E\uDEB3"))
        var obj123 = Emoji(arrayOf("spider","web","arachnid","creepy","eight legs"),
            arrayOf("\uD83D\uDD77\uFE0F"))
        var obj124 = Emoji(arrayOf("spider web","cobweb","haunted","trap","sticky"),
            arrayOf("\uD83D\uDD78\uFE0F"))
        var obj125 = Emoji(arrayOf("scorpion","sting","tail","desert","venom"),
            arrayOf("\uD83E\uDD82"))
        var obj126 = Emoji(arrayOf("mosquito","bite","malaria","buzz","blood"),
            arrayOf("\uD83E\uDD9F"))
        // "fly" is the first phrase here and also the third phrase of obj72 and obj84, so a lookup
        // on it gets three entries.
        var obj127 = Emoji(arrayOf("fly","insect","buzz","pesky","wings"),
            arrayOf("\uD83E\uDEB0"))
        var obj128 = Emoji(arrayOf("worm","earthworm","bait","soil","wiggle"),
            arrayOf("\uD83E\uDEB1"))
        var obj129 = Emoji(arrayOf("microbe","germ","bacteria","virus","infection"),
            arrayOf("\uD83E\uDDA0"))
        // Flowers run from index 130 through obj141; the plant entries start at obj142.
        var obj130 = Emoji(arrayOf("bouquet","flowers","gift","romance","bloom"),
            arrayOf("\uD83D\uDC90"))
        var obj131 = Emoji(arrayOf("cherry blossom","sakura","japan","spring","pink"),
            arrayOf("\uD83C\uDF38"))
        var obj132 = Emoji(arrayOf("white flower","daisy","simple","pure","bloom"),
            arrayOf("\uD83D\uDCAE"))
        var obj133 = Emoji(arrayOf("lotus","sacred","buddhism","pure","pond"),
            arrayOf("\uD83E\uDEB7"))
        // The fifth phrase "rose" is also the first phrase of obj135, the next entry.
        var obj134 = Emoji(arrayOf("rosette","ribbon flower","award","decor","rose"),
            arrayOf("\uD83C\uDFF5\uFE0F"))
        var obj135 = Emoji(arrayOf("rose","flower","red","love","thorn"),
            arrayOf("\uD83C\uDF39"))
        var obj136 = Emoji(arrayOf("wilted flower","dead","sad","faded","loss"),
            arrayOf("\uD83E\uDD40"))
        var obj137 = Emoji(arrayOf("hibiscus","tropical","hawaii","red","bloom"),
            arrayOf("\uD83C\uDF3A"))
        var obj138 = Emoji(arrayOf("sunflower","yellow","tall","seeds","summer"),
            arrayOf("\uD83C\uDF3B"))
        var obj139 = Emoji(arrayOf("blossom","flowers small","spring","petals","bloom"),
            arrayOf("\uD83C\uDF3C"))
        var obj140 = Emoji(arrayOf("tulip","flower","dutch","spring","stem"),
            arrayOf("\uD83C\uDF37"))
        var obj141 = Emoji(arrayOf("hyacinth","purple flower","fragrant","bulb","garden"),
            arrayOf("\uD83E\uDEBB"))
        // Plants, leaves, nests and the mushroom fill the rest of the list, from index 142 to the
        // end.
        var obj142 = Emoji(arrayOf("seedling","sprout","plant young","grow","green"),
            arrayOf("\uD83C\uDF31"))
        var obj143 = Emoji(arrayOf("potted plant","houseplant","indoor","fern","leaf"),
            arrayOf("\uD83E\uDEB4"))
        var obj144 = Emoji(arrayOf("evergreen tree","pine","fir","christmas","needle"),
            arrayOf("\uD83C\uDF32"))
        var obj145 = Emoji(arrayOf("deciduous tree","oak","maple","leaf","autumn"),
            arrayOf("\uD83C\uDF33"))
        var obj146 = Emoji(arrayOf("palm tree","coconut","tropical","beach","frond"),
            arrayOf("\uD83C\uDF34"))
        var obj147 = Emoji(arrayOf("cactus","desert","spine","succulent","prickly"),
            arrayOf("\uD83C\uDF35"))
        var obj148 = Emoji(arrayOf("sheaf of rice","crop","harvest","grain","field"),
            arrayOf("\uD83C\uDF3E"))
        var obj149 = Emoji(arrayOf("herb","leaf","basil","mint","green"),
            arrayOf("\uD83C\uDF3F"))
        var obj150 = Emoji(arrayOf("shamrock","clover three","luck","ireland","st patrick"),
            arrayOf("☘\uFE0F"))
        var obj151 = Emoji(arrayOf("four leaf clover","luck","rare","fortune","shamrock"),
            arrayOf("\uD83C\uDF40"))
        var obj152 = Emoji(arrayOf("maple leaf","canada","autumn","red","fall"),
            arrayOf("\uD83C\uDF41"))
        var obj153 = Emoji(arrayOf("fallen leaf","autumn","fall","rake","season"),
            arrayOf("\uD83C\uDF42"))
        var obj154 = Emoji(arrayOf("leaf fluttering in wind","windy","breeze","fall","gust"),
            arrayOf("\uD83C\uDF43"))
        var obj155 = Emoji(arrayOf("empty nest","bird nest empty","fledglings","abandoned","spring"),
            arrayOf("\uD83E\uDEB9"))
        var obj156 = Emoji(arrayOf("nest with eggs","bird nest","eggs","hatch","spring"),
            arrayOf("\uD83E\uDEBA"))
        var obj157 = Emoji(arrayOf("mushroom","fungi","toadstool","forest","spore"),
            arrayOf("\uD83C\uDF44"))
        // Last entry, at index 158, which makes 159 elements in all. A new local must also be
        // appended to the return list, or getEmojis will not return it.
        var obj158 = Emoji(arrayOf("leafless tree","bare tree","winter","branches","dormant"),
            arrayOf("\uD83E\uDEBE"))
        // Spreads the array into listOf, which returns a read-only List in the same order as the
        // locals are named. Its size is 159, and callers cannot add or remove entries through the
        // List interface.
        return listOf(*arrayOf(obj, obj1, obj2, obj3, obj4, obj5, obj6, obj7, obj8, obj9, obj10, obj11, obj12, obj13, obj14, obj15, obj16, obj17, obj18, obj19, obj20, obj21, obj22, obj23, obj24, obj25, obj26, obj27, obj28, obj29, obj30, obj31, obj32, obj33, obj34, obj35, obj36, obj37, obj38, obj39, obj40, obj41, obj42, obj43, obj44, obj45, obj46, obj47, obj48, obj49, obj50, obj51, obj52, obj53, obj54, obj55, obj56, obj57, obj58, obj59, obj60, obj61, obj62, obj63, obj64, obj65, obj66, obj67, obj68, obj69, obj70, obj71, obj72, obj73, obj74, obj75, obj76, obj77, obj78, obj79, obj80, obj81, obj82, obj83, obj84, obj85, obj86, obj87, obj88, obj89, obj90, obj91, obj92, obj93, obj94, obj95, obj96, obj97, obj98, obj99, obj100, obj101, obj102, obj103, obj104, obj105, obj106, obj107, obj108, obj109, obj110, obj111, obj112, obj113, obj114, obj115, obj116, obj117, obj118, obj119, obj120, obj121, obj122, obj123, obj124, obj125, obj126, obj127, obj128, obj129, obj130, obj131, obj132, obj133, obj134, obj135, obj136, obj137, obj138, obj139, obj140, obj141, obj142, obj143, obj144, obj145, obj146, obj147, obj148, obj149, obj150, obj151, obj152, obj153, obj154, obj155, obj156, obj157, obj158))
    }
}
