INSERT INTO Cards (id, name, description, attribute, card_type, rarity, atk, def, level, summon_requirements, link_arrows, pendulum_scales, pendulum_description, materials) VALUES
('SD/SS04-FR001', 'Loup des Cendres', 'Si cette carte détruit un monstre au combat : infligez 300 dommages à votre adversaire.', 'FEU', 'Bête/Effet', 'Commune', 1800, 1200, 4, NULL, NULL, NULL, NULL, NULL),
('SD/SS04-FR002', 'Faucon Brasier', 'Cette carte peut attaquer directement votre adversaire.', 'FEU', 'Bête Ailée/Effet', 'Super Rare', 1600, 1400, 4, NULL, NULL, NULL, NULL, NULL),
('SD/SS04-FR003', 'Course Ardente', 'Piochez 2 cartes, puis défaussez 1 carte.', 'Magie', NULL, 'Starfoil', NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL),
('SD/QSA1-FR001', 'Hibou du Crépuscule', 'Lorsque cette carte est Invoquée Normalement : vous pouvez changer 1 monstre face recto sur le Terrain en Position de Défense.', 'TÉNÈBRES', 'Bête Ailée/Effet', 'Commune', 1400, 1000, 4, NULL, NULL, NULL, NULL, NULL),
('SD/QSA2-FR001', 'Nuage Paresseux', 'Une fois par tour : vous pouvez gagner 500 LP.', 'VENT', 'Elfe/Effet', 'Super Rare', 800, 1800, 3, NULL, NULL, NULL, NULL, NULL),
('SD/QSB1-FR001', 'Bouée du Port', 'Ciblez 1 monstre que vous contrôlez : il ne peut pas être détruit au combat ce tour.', 'Magie Jeu-Rapide', NULL, 'Commune', NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL);
